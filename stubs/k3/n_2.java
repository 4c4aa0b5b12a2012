// Stand-in for okio: a buffered sink on a file handle; closing it writes what it holds.
package k3;

import java.nio.charset.StandardCharsets;

public final class n_2 {
    private final h_2 handle;
    private final StringBuilder buffer = new StringBuilder();

    n_2(h_2 handle) {
        this.handle = handle;
    }

    public void writeUtf8(String text) {
        buffer.append(text);
    }

    public void close() {
        handle.write(buffer.toString().getBytes(StandardCharsets.UTF_8));
        buffer.setLength(0);
    }
}
