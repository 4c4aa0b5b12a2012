package datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Reads and writes through FileStorage.a(), as a caller reaches the storage. */
public class FileStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final S2.p_2 READ = (scope, continuation) -> DataStore.readData((DataStore) scope, (M2.c_2) continuation);

    private static S2.p_2 write(Object value) {
        return (scope, continuation) -> ((Transaction) scope).transact(value, (M2.c_2) continuation);
    }

    private FileStorage storageOf(File file) {
        return new FileStorage(new k3.i_2(), new G0.e_2(file.getPath()));
    }

    /** The caller's continuation: it keeps what it was resumed with. */
    static final class Caller extends M2.c_2 {
        Object result;

        Caller() {
            super(null);
        }

        @Override
        public Object f(Object value) {
            result = value;
            return value;
        }
    }

    @Test
    public void valueWrittenIsReadBack() throws Exception {
        File file = new File(folder.getRoot(), "dir/value.txt");
        Storage storage = storageOf(file).a();
        assertEquals(H2.i_2.a, storage.writeData(write(42), null));
        assertEquals("42", storage.connect(READ, null));
        assertEquals("42", Files.readString(file.toPath()));
        assertFalse(new File(file.getPath() + ".tmp").exists());
        storage.close();
    }

    @Test
    public void pathIsHandedOutOnceUntilClosed() {
        FileStorage fileStorage = storageOf(new File(folder.getRoot(), "claimed.txt"));
        Storage storage = fileStorage.a();
        assertThrows(IllegalStateException.class, fileStorage::a);
        storage.close();
        fileStorage.a().close();
        assertThrows(IllegalStateException.class, () -> storage.connect(READ, null));
    }

    @Test
    public void relativePathIsRefused() {
        FileStorage fileStorage = new FileStorage(new k3.i_2(), new G0.e_2("relative/value.txt"));
        assertThrows(IllegalStateException.class, fileStorage::a);
    }

    @Test
    public void missingFileReadsAsEmpty() {
        Storage storage = storageOf(new File(folder.getRoot(), "missing.txt")).a();
        assertEquals("", storage.connect(READ, null));
        storage.close();
    }

    @Test
    public void suspendedWriteLandsAfterResume() throws Exception {
        File file = new File(folder.getRoot(), "later.txt");
        Storage storage = storageOf(file).a();
        Object[] suspended = new Object[2];
        Caller caller = new Caller();
        Object returned = storage.writeData((scope, continuation) -> {
            suspended[0] = scope;
            suspended[1] = continuation;
            return M2.c_2.SUSPENDED;
        }, caller);
        assertEquals(M2.c_2.SUSPENDED, returned);
        ((Transaction) suspended[0]).transact("later", null);
        assertFalse(file.exists());
        ((M2.c_2) suspended[1]).resume(H2.i_2.a);
        assertEquals("later", Files.readString(file.toPath()));
        assertEquals(H2.i_2.a, caller.result);
        assertTrue(storage.writeLock.tryAcquire());
        storage.close();
    }

    @Test
    public void scopeFailsAfterItsBlockEnded() {
        Storage storage = storageOf(new File(folder.getRoot(), "scope.txt")).a();
        Object[] scopes = new Object[2];
        storage.connect((scope, continuation) -> scopes[0] = scope, null);
        storage.writeData((scope, continuation) -> scopes[1] = scope, null);
        assertThrows(IllegalStateException.class, () -> DataStore.readData((DataStore) scopes[0], null));
        assertThrows(IllegalStateException.class, () -> ((Transaction) scopes[1]).transact("late", null));
        storage.close();
    }
}
