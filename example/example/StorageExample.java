/*
 * Drives Storage from plain Java. Each block is a lambda that takes the scope and a continuation,
 * casting the scope to Transaction for a write or to DataStore for a read, and the same caller
 * continuation goes to every call. No block suspends, so writeData and connect return their
 * results directly, and the loop can print a read right after its write. After that, the same
 * FileStorage is asked for a second connection while the first is still open.
 */
package example;

import datastore.DataStore;
import datastore.FileStorage;
import datastore.Storage;
import datastore.Transaction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import okio.FileSystem;

/**
 * Opens a FileStorage on the absolute path given first, and for each value after it writes the
 * value and prints what a read gives back. Then shows that a path is handed out only once at a time.
 */
public final class StorageExample {
    public static void main(String[] args) {
        FileStorage fileStorage = new FileStorage(FileSystem.SYSTEM, new G0.PathProducer(args[0]));
        Storage storage = fileStorage.createConnection();
        // The caller's continuation. These blocks never suspend, so it is never resumed.
        Continuation<Object> caller = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        // Starts at 1 because args[0] is the path; with no further arguments nothing is written or
        // read, and only the connection steps below run.
        for (int i = 1; i < args.length; i++) {
            String value = args[i];
            storage.writeData((scope, continuation) -> ((Transaction) scope).transact(value, (Continuation) continuation), caller);
            System.out.println("read: " + storage.connect((scope, continuation) -> DataStore.readData((DataStore) scope, (Continuation) continuation), caller));
        }
        try {
            fileStorage.createConnection();
        } catch (IllegalStateException e) {
            System.out.println("second createConnection() refused: " + e.getMessage());
        }
        storage.close();
        // This succeeds only because closing the first connection freed the path; the new
        // connection is closed straight away.
        fileStorage.createConnection().close();
        System.out.println("closed, and opened again");
    }
}
