// Stand-in for okio: a buffered source on a file.
package k3;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class p_2 {
    private final InputStream in;

    p_2(InputStream in) {
        this.in = in;
    }

    public String readUtf8() {
        return new String(i_2.io(in::readAllBytes), StandardCharsets.UTF_8);
    }

    public void close() {
        i_2.io(() -> {
            in.close();
            return null;
        });
    }
}
