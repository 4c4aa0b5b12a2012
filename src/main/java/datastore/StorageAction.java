package datastore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okio.Path;

public final class StorageAction extends Lambda implements Function0 {

    public final int action;

    public final FileStorage storage;

    public StorageAction(FileStorage fileStorage, int action) {
        super(0);
        this.action = action;
        this.storage = fileStorage;
    }

    // Action 0 resolves the storage path; any other action releases it.
    @Override
    public final Object invoke() {
        // Action 0 is the lazy path producer used by FileStorage. Action 1 is the release callback
        // handed to each Storage.
        switch (this.action) {
            case 0:
                Path filePath = (Path) this.storage.producePath.invoke();
                // A path that is not absolute is rejected here, before any Storage is built on it.
                if (!filePath.isAbsolute()) {
                    throw new IllegalStateException("OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + this.storage.producePath + ", instead got " + filePath);
                }
                return Path.get(filePath.toString(), true);
            default:
                // This takes the same lock FileStorage.createConnection() holds while checking and adding, so a
                // release cannot interleave with a claim.
                synchronized (FileStorage.activePathsLock) {
                    // The key comes from lazyPath, not producePath, so it is the same string that
                    // was registered.
                    FileStorage.activePaths.remove(((Path) this.storage.lazyPath.getValue()).toString());
                }
                return Unit.INSTANCE;
        }
    }
}
