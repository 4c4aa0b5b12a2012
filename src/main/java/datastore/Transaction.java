/*
 * The write scope that Storage.writeData hands to its block, whose path is the scratch file, not
 * the target. transact opens that file for reading and writing, writes the value through
 * TextSerializer from offset 0, then closes the stream, flushes the handle and closes it. When it
 * is entered again after the serializer suspended, only those closing steps run.
 */
package datastore;

import M.TextSerializer;

import java.io.IOException;
import java.io.UncheckedIOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import okio.FileSystem;
import okio.Okio;
import okio.Path;

/** A write scope on one file. It can be used only until it is closed. */
public final class Transaction extends DataStore {
    public Transaction(FileSystem fileSystem, Path path) {
        super(fileSystem, path);
    }

    /** Writes the value to the scope's file and gives the unit. */
    public final Object transact(Object value, Continuation continuation) {
        TransactionContinuation c;
        if (continuation instanceof TransactionContinuation && (((TransactionContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            c = (TransactionContinuation) continuation;
            c.label -= Integer.MIN_VALUE;
        } else {
            c = new TransactionContinuation(this, continuation);
        }
        try {
            if (c.label == 0) {
                checkOpen();
                // writeData deletes the scratch file before the block runs, so writing from offset
                // 0 starts on a new file.
                c.outerHandle = fileSystem.openReadWrite(path);
                c.innerHandle = c.outerHandle;
                c.savedStream = Okio.buffer(c.innerHandle.sink(0));
                c.label = 1;
                if (TextSerializer.instance.writeTo(value, c.savedStream, c) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
            }
            // The buffered stream is closed before the handle is flushed and closed, so the
            // buffered bytes reach the handle first.
            c.savedStream.close();
            c.innerHandle.flush();
            c.outerHandle.close();
            return Unit.INSTANCE;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
