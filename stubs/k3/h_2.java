// Stand-in for okio: a file handle open for reading and writing.
package k3;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class h_2 {
    private final FileChannel channel;

    h_2(FileChannel channel) {
        this.channel = channel;
    }

    public n_2 sink() {
        return new n_2(this);
    }

    void write(byte[] data) {
        i_2.io(() -> channel.write(ByteBuffer.wrap(data)));
    }

    public void flush() {
        i_2.io(() -> {
            channel.force(false);
            return null;
        });
    }

    public void close() {
        i_2.io(() -> {
            channel.close();
            return null;
        });
    }
}
