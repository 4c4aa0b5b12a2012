/*
 * Creates Storage connections for one file and allows only one active connection per path across
 * the whole process. The path is produced lazily through StorageAction 0. createConnection claims
 * the path's string in the shared activePaths set under activePathsLock. It then hands the Storage
 * two things: a StorageAction 1 that drops the claim, and a coordinator that pathConverter builds
 * from the same path.
 */
package datastore;

import M.ConnectionFactory;
import M.SingleProcessCoordinator;

import java.util.LinkedHashSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okio.FileSystem;
import okio.Path;

public final class FileStorage implements ConnectionFactory {

    /**
     * Claimed path strings, shared by every FileStorage. The claim here and the release in
     * StorageAction both run under activePathsLock.
     */
    public static final LinkedHashSet activePaths = new LinkedHashSet();

    public static final H1.Lock activePathsLock = new H1.Lock(5);

    public final Function2 pathConverter = PathConverter.instance;

    public final FileSystem fileSystem;

    public final Lazy lazyPath;
    public final G0.PathProducer producePath;

    public FileStorage(FileSystem fileSystem, G0.PathProducer producePath) {
        Intrinsics.checkNotNullParameter(fileSystem, "fileSystem");
        this.fileSystem = fileSystem;
        this.producePath = producePath;
        this.lazyPath = LazyKt.lazy(new StorageAction(this, 0));
    }

    @Override
    public final Storage createConnection() {
        // The path is resolved before the lock is taken, so a non-absolute path throws before
        // anything is claimed.
        String path = ((Path) this.lazyPath.getValue()).toString();
        synchronized (activePathsLock) {
            if (activePaths.contains(path)) {
                throw new IllegalStateException("There are multiple DataStores active for the same file: " + path + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).");
            }
            activePaths.add(path);
        }
        // StorageAction 1 is the release callback. It removes this path from activePaths, which
        // lets a later createConnection() claim it again.
        return new Storage(this.fileSystem, (Path) this.lazyPath.getValue(), (SingleProcessCoordinator) this.pathConverter.invoke((Path) this.lazyPath.getValue(), this.fileSystem), new StorageAction(this, 1));
    }
}
