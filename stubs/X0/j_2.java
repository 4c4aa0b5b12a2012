// Stand-in for okio: makes a path from its text.
package X0;

import java.nio.file.Paths;

import k3.l_2;

public final class j_2 {
    /** The path of the text; normalize resolves "." and "..". */
    public static l_2 i(String text, boolean normalize) {
        return new l_2(normalize ? Paths.get(text).normalize().toString() : text);
    }
}
