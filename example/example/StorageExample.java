package example;

import datastore.DataStore;
import datastore.FileStorage;
import datastore.Storage;
import datastore.Transaction;

/**
 * Opens a FileStorage on the absolute path given first, and for each value after it writes the
 * value and prints what a read gives back. Then shows that a path is handed out only once at a time.
 */
public final class StorageExample {
    public static void main(String[] args) {
        FileStorage fileStorage = new FileStorage(new k3.i_2(), new G0.e_2(args[0]));
        Storage storage = fileStorage.a();
        for (int i = 1; i < args.length; i++) {
            String value = args[i];
            storage.writeData((scope, continuation) -> ((Transaction) scope).transact(value, (M2.c_2) continuation), null);
            System.out.println("read: " + storage.connect((scope, continuation) -> DataStore.readData((DataStore) scope, (M2.c_2) continuation), null));
        }
        try {
            fileStorage.a();
        } catch (IllegalStateException e) {
            System.out.println("second a() refused: " + e.getMessage());
        }
        storage.close();
        fileStorage.a().close();
        System.out.println("closed, and opened again");
    }
}
