/*
 * Each test builds a FileStorage on a file in a fresh temporary folder and goes through Storage
 * with blocks written as lambdas: READ for reads and write(value) for writes. Caller records what
 * a resumed call finally delivers, which matters only in the test whose block suspends.
 */
package datastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import okio.FileSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Reads and writes through FileStorage.createConnection(), as a caller reaches the storage. */
public class FileStorageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final Function2 READ = (scope, continuation) -> DataStore.readData((DataStore) scope, (Continuation) continuation);

    private static Function2 write(Object value) {
        return (scope, continuation) -> ((Transaction) scope).transact(value, (Continuation) continuation);
    }

    private FileStorage storageOf(File file) {
        return new FileStorage(FileSystem.SYSTEM, new G0.PathProducer(file.getPath()));
    }

    /** The caller's continuation: it keeps what it was resumed with. */
    static final class Caller implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object value) {
            result = value;
        }
    }

    @Test
    public void valueWrittenIsReadBack() throws Exception {
        // The dir folder does not exist yet, so this test also shows that writeData creates parent
        // directories. The Integer 42 is stored as the text "42" and read back as a String.
        File file = new File(folder.getRoot(), "dir/value.txt");
        Storage storage = storageOf(file).createConnection();
        assertEquals(Unit.INSTANCE, storage.writeData(write(42), new Caller()));
        assertEquals("42", storage.connect(READ, new Caller()));
        assertEquals("42", Files.readString(file.toPath()));
        assertFalse(new File(file.getPath() + ".tmp").exists());
        storage.close();
    }

    @Test
    public void pathIsHandedOutOnceUntilClosed() {
        FileStorage fileStorage = storageOf(new File(folder.getRoot(), "claimed.txt"));
        Storage storage = fileStorage.createConnection();
        assertThrows(IllegalStateException.class, fileStorage::createConnection);
        storage.close();
        fileStorage.createConnection().close();
        // The first connection stays closed even after its path has been handed out again.
        assertThrows(IllegalStateException.class, () -> storage.connect(READ, new Caller()));
    }

    @Test
    public void relativePathIsRefused() {
        FileStorage fileStorage = new FileStorage(FileSystem.SYSTEM, new G0.PathProducer("relative/value.txt"));
        // PathProducer keeps the path relative, and createConnection refuses it.
        assertThrows(IllegalStateException.class, fileStorage::createConnection);
    }

    @Test
    public void missingFileReadsAsEmpty() {
        Storage storage = storageOf(new File(folder.getRoot(), "missing.txt")).createConnection();
        // The file was never written, so the read gives the serializer's default, the empty
        // string.
        assertEquals("", storage.connect(READ, new Caller()));
        storage.close();
    }

    @Test
    public void suspendedWriteLandsAfterResume() throws Exception {
        File file = new File(folder.getRoot(), "later.txt");
        Storage storage = storageOf(file).createConnection();
        Object[] suspended = new Object[2];
        Caller caller = new Caller();
        // The block keeps its scope and continuation and reports suspension, so writeData returns
        // while still holding the write lock and before the scratch file has moved.
        Object returned = storage.writeData((scope, continuation) -> {
            suspended[0] = scope;
            suspended[1] = continuation;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }, caller);
        assertEquals(IntrinsicsKt.getCOROUTINE_SUSPENDED(), returned);
        ((Transaction) suspended[0]).transact("later", new Caller());
        // The transact above wrote only the scratch file, so the target does not exist yet.
        assertFalse(file.exists());
        ((Continuation) suspended[1]).resumeWith(Unit.INSTANCE);
        // Resuming the saved continuation finished the write: the target now holds the text, and
        // the caller received the unit.
        assertEquals("later", Files.readString(file.toPath()));
        assertEquals(Unit.INSTANCE, caller.result);
        // tryAcquire succeeding shows that the lock was released once the resumed write ended.
        assertTrue(storage.writeLock.tryAcquire());
        storage.close();
    }

    @Test
    public void scopeFailsAfterItsBlockEnded() {
        Storage storage = storageOf(new File(folder.getRoot(), "scope.txt")).createConnection();
        Object[] scopes = new Object[2];
        // Each block returns its scope instead of using it, so both calls complete and close their
        // scopes. The write block wrote no scratch file, so nothing is moved.
        storage.connect((scope, continuation) -> scopes[0] = scope, new Caller());
        storage.writeData((scope, continuation) -> scopes[1] = scope, new Caller());
        assertThrows(IllegalStateException.class, () -> DataStore.readData((DataStore) scopes[0], new Caller()));
        assertThrows(IllegalStateException.class, () -> ((Transaction) scopes[1]).transact("late", new Caller()));
        storage.close();
    }
}
