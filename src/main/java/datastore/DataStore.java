package datastore;

import M.TextSerializer;

import java.io.UncheckedIOException;

import k3.l_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** A read scope on one file. It can be used only until it is closed. */
public class DataStore {
    public final k3.i_2 fileSystem;
    public final l_2 path;
    public volatile boolean closed;

    public DataStore(k3.i_2 fileSystem, l_2 path) {
        this.fileSystem = fileSystem;
        this.path = path;
    }

    public final void close() {
        closed = true;
    }

    /** Gives the file's value, or the serializer's default value when the file does not exist. */
    public static Object readData(DataStore dataStore, Continuation continuation) {
        ReadDataContinuation c;
        if (continuation instanceof ReadDataContinuation && (((ReadDataContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (ReadDataContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new ReadDataContinuation(dataStore, continuation);
        }
        Object value;
        if (c.label == 0) {
            dataStore.checkOpen();
            try {
                c.state = dataStore.fileSystem.source(dataStore.path);
            } catch (UncheckedIOException e) {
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
        return value;
    }

    final void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This scope has already been closed.");
        }
    }
}
