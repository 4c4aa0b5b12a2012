// Stand-in for okio: an immutable text held as bytes.
package k3;

import java.nio.charset.StandardCharsets;

public final class ByteString {
    private final byte[] data;

    public ByteString(String text) {
        this.data = text.getBytes(StandardCharsets.UTF_8);
    }

    public String n() {
        return new String(data, StandardCharsets.UTF_8);
    }
}
