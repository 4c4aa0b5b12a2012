// Stand-in for okio: reads a path's root.
package l3;

import java.nio.file.Path;
import java.nio.file.Paths;

import k3.l_2;

public final class b_2 {
    /** The length of the path's root, or -1 when the path is not absolute. */
    public static int a(l_2 path) {
        Path nio = Paths.get(path.m.n());
        return nio.isAbsolute() ? nio.getRoot().toString().length() : -1;
    }
}
