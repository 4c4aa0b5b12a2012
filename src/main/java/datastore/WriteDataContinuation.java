/*
 * Saves the state of a suspended Storage.writeData call: the path, storage, value and data it
 * keeps across a suspension, the resumed value, and its state label. invokeSuspend records that
 * value and calls writeData again with this object.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import okio.Path;

public final class WriteDataContinuation extends ContinuationImpl {

    public final Storage storage;

    public Path path;

    public Object result;

    public Storage savedStorage;

    public Object savedValue;

    public Object savedData;

    public int label;

    public WriteDataContinuation(Storage storage, Continuation completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.storage.writeData(null, this);
    }
}
