// Stand-in for okio: a file path.
package k3;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class l_2 {
    public final ByteString m;

    public l_2(String text) {
        this.m = new ByteString(text);
    }

    Path toNio() {
        return Paths.get(m.n());
    }

    public l_2 parent() {
        Path parent = toNio().getParent();
        return parent == null ? null : new l_2(parent.toString());
    }

    public String name() {
        return toNio().getFileName().toString();
    }

    public l_2 resolve(String child) {
        return new l_2(toNio().resolve(child).toString());
    }

    @Override
    public String toString() {
        return m.n();
    }
}
