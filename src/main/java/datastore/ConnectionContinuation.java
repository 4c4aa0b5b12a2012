/*
 * Saves the state of a suspended Storage.connect call: the locals it keeps across a suspension,
 * the value it is resumed with, and its state label. invokeSuspend records that value and calls
 * connect again with this object.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectionContinuation extends ContinuationImpl {

    public final Storage storage;

    public DataStore savedDataStore;

    public Object result;

    public boolean savedFlag;

    public Storage savedStorage;

    public int label;

    public ConnectionContinuation(Storage storage, Continuation completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.storage.connect(null, this);
    }
}
