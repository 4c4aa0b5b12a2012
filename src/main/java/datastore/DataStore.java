/*
 * A read scope pairs a file system and one path with a closed flag. Storage.connect makes one for
 * each read and closes it when the block ends, and Transaction extends it for writes. readData
 * opens the file, passes the buffered source to TextSerializer and closes the source once a value
 * comes back, whether at once or when the method is entered again with its own continuation after
 * the serializer suspended.
 */
package datastore;

import M.TextSerializer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import okio.FileSystem;
import okio.Okio;
import okio.Path;

/** A read scope on one file. It can be used only until it is closed. */
public class DataStore {
    public final FileSystem fileSystem;
    public final Path path;
    public volatile boolean closed;

    public DataStore(FileSystem fileSystem, Path path) {
        this.fileSystem = fileSystem;
        this.path = path;
    }

    public final void close() {
        closed = true;
    }

    /** Gives the file's value, or the serializer's default value when the file does not exist. */
    public static Object readData(DataStore dataStore, Continuation continuation) {
        ReadDataContinuation c;
        // A ReadDataContinuation with the top bit of its label set is taken as a re-entry: the bit
        // is cleared, and the non-zero label skips to c.result and the source saved in c.state, so
        // the file is not opened again.
        if (continuation instanceof ReadDataContinuation && (((ReadDataContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (ReadDataContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ReadDataContinuation(dataStore, continuation);
        }
        Object value;
        try {
            if (c.label == 0) {
                dataStore.checkOpen();
                try {
                    c.state = Okio.buffer(dataStore.fileSystem.source(dataStore.path));
                } catch (FileNotFoundException e) {
                    // Only a path that does not exist gives the default; a FileNotFoundException
                    // for a path that does exist is rethrown and leaves as UncheckedIOException.
                    if (dataStore.fileSystem.exists(dataStore.path)) {
                        throw e;
                    }
                    return TextSerializer.instance.defaultValue;
                }
                c.value = dataStore;
                c.label = 1;
                value = TextSerializer.instance.readFrom(c.state, c);
                if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return value;
                }
            } else {
                value = c.result;
            }
            c.state.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return value;
    }

    final void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This scope has already been closed.");
        }
    }
}
