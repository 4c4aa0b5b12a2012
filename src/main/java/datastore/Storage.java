/*
 * Each connection serves one file path: FileStorage.createConnection creates it, and close marks
 * it closed and runs onClose. connect and writeData each take a block and a continuation, build a
 * fresh scope for that block and close the scope when the block finishes, so a scope that the
 * block keeps fails afterwards. Writes are serialised by writeLock. Reads take the lock only when
 * it is free, so a read never waits. Both methods can be entered again after their block
 * suspended, and then they carry on from the state saved in their continuation.
 */
package datastore;

import M.SingleProcessCoordinator;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Semaphore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import okio.FileSystem;
import okio.Path;

/**
 * The connection to one file. Reads and writes run a block in a scope on the file. A write goes
 * to a scratch file beside it, which replaces the file once the block ends.
 */
public final class Storage {
    public final FileSystem fileSystem;
    public final Path path;
    public final SingleProcessCoordinator coordinator;
    public final StorageAction onClose;

    /** The write lock. A suspended block holds it, and the thread that resumes it releases it. */
    public final Semaphore writeLock = new Semaphore(1);

    public volatile boolean closed;

    public Storage(FileSystem fileSystem, Path path, SingleProcessCoordinator coordinator, StorageAction onClose) {
        this.fileSystem = fileSystem;
        this.path = path;
        this.coordinator = coordinator;
        this.onClose = onClose;
    }

    /** Runs block(dataStore, continuation) to read the file, and gives what the block gave. */
    public final Object connect(Function2 block, Continuation continuation) {
        ConnectionContinuation c;
        // A ConnectionContinuation with the top bit of its label set is taken as a re-entry:
        // clearing the bit leaves a non-zero label, which goes straight to c.result.
        if (continuation instanceof ConnectionContinuation && (((ConnectionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (ConnectionContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ConnectionContinuation(this, continuation);
        }
        Object value;
        if (c.label == 0) {
            checkOpen();
            c.savedStorage = this;
            // savedFlag records whether tryAcquire got the lock, so endRead releases it only in
            // that case. While a read holds it, a write waits in acquireUninterruptibly.
            c.savedFlag = writeLock.tryAcquire();
            c.savedDataStore = new DataStore(fileSystem, path);
            c.label = 1;
            try {
                value = block.invoke(c.savedDataStore, c);
            } catch (RuntimeException e) {
                endRead(c);
                throw e;
            }
            if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return value;
            }
        } else {
            value = c.result;
        }
        endRead(c);
        return value;
    }

    /** Closes the read's scope, and releases the write lock if the read took it. */
    private static void endRead(ConnectionContinuation c) {
        c.savedDataStore.close();
        if (c.savedFlag) {
            c.savedStorage.writeLock.release();
        }
    }

    /** Runs block(transaction, continuation) to write the file, and gives the unit. */
    public final Object writeData(Function2 block, Continuation continuation) {
        WriteDataContinuation c;
        if (continuation instanceof WriteDataContinuation && (((WriteDataContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (WriteDataContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new WriteDataContinuation(this, continuation);
        }
        try {
            if (c.label == 0) {
                checkOpen();
                fileSystem.createDirectories(path.parent());
                // Directories are made before the lock is taken, so a failure there leaves no lock
                // to release.
                writeLock.acquireUninterruptibly();
                c.savedStorage = this;
                // The scratch file sits beside the target, so /data/value.txt gets
                // /data/value.txt.tmp and atomicMove stays within one directory.
                c.path = path.parent().resolve(path.name() + ".tmp");
            }
            Storage storage = c.savedStorage;
            try {
                if (c.label == 0) {
                    // A scratch file left by an earlier write is removed first, so the block
                    // starts without one.
                    fileSystem.delete(c.path);
                    c.savedData = new Transaction(fileSystem, c.path);
                    c.label = 1;
                    if (block.invoke(c.savedData, c) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    }
                }
                ((Transaction) c.savedData).close();
                // A block that never writes leaves no scratch file, and then the target keeps its
                // old contents.
                if (storage.fileSystem.exists(c.path)) {
                    storage.fileSystem.atomicMove(c.path, storage.path);
                }
            } catch (RuntimeException | IOException e) {
                storage.fileSystem.delete(c.path);
                storage.writeLock.release();
                throw e;
            }
            storage.writeLock.release();
            return Unit.INSTANCE;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Closes the connection and frees its path for a later FileStorage.createConnection(). */
    public final void close() {
        closed = true;
        onClose.invoke();
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("StorageConnection has already been disposed.");
        }
    }
}
