// Stand-in for the Kotlin runtime: a lazy value, computed once under a lock.
package H2;

import S2.a_2;

public final class g_2 {
    private a_2 initializer;
    private Object value;

    public g_2(a_2 initializer) {
        this.initializer = initializer;
    }

    public synchronized Object a() {
        if (initializer != null) {
            value = initializer.a();
            initializer = null;
        }
        return value;
    }
}
