/*
 * Saves the state of a suspended DataStore.readData call: value and state keep its locals, result
 * holds what it was resumed with, and label holds its resume point. invokeSuspend stores that
 * value and calls readData again with this object.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import okio.BufferedSource;

public final class ReadDataContinuation extends ContinuationImpl {
    public Object value;
    public BufferedSource state;
    public Object result;

    public final DataStore dataStore;

    public int label;

    public ReadDataContinuation(DataStore dataStore, Continuation completion) {
        super(completion);
        this.dataStore = dataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return DataStore.readData(this.dataStore, this);
    }
}
