// Stand-in for okio: the local file system. An IOException is thrown on as UncheckedIOException.
package k3;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

public class i_2 extends f_2 {
    interface Io<T> {
        T run() throws IOException;
    }

    static <T> T io(Io<T> action) {
        try {
            return action.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean exists(l_2 path) {
        return Files.exists(path.toNio());
    }

    /** Deletes the file; a file that is not there is no error. */
    public void delete(l_2 path) {
        io(() -> Files.deleteIfExists(path.toNio()));
    }

    public void atomicMove(l_2 source, l_2 target) {
        io(() -> Files.move(source.toNio(), target.toNio(), StandardCopyOption.ATOMIC_MOVE));
    }

    public void createDirectories(l_2 dir) {
        io(() -> Files.createDirectories(dir.toNio()));
    }

    /** A source on the file; it fails when the file is missing. */
    public p_2 source(l_2 path) {
        return new p_2(io(() -> Files.newInputStream(path.toNio())));
    }

    public h_2 openReadWrite(l_2 path) {
        return new h_2(io(() -> FileChannel.open(path.toNio(), StandardOpenOption.CREATE, StandardOpenOption.READ, StandardOpenOption.WRITE)));
    }
}
