// Stand-in for Flutter's engine: a method call, its method's name and its arguments.
package w2;

import java.util.Map;

public final class m_2 {
    public final String a;
    public final Map<String, Object> arguments;

    public m_2(String method, Map<String, Object> arguments) {
        this.a = method;
        this.arguments = arguments;
    }

    public Object a(String key) {
        return arguments.get(key);
    }

    public boolean b(String key) {
        return arguments.containsKey(key);
    }
}
