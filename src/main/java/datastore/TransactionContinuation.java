/*
 * Saves the state of a suspended Transaction.transact call: the sink and the two file handles it
 * keeps across a suspension, the value it is resumed with, and its state label. invokeSuspend
 * records that value and calls transact again with this object.
 */
package datastore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import okio.BufferedSink;
import okio.FileHandle;

public final class TransactionContinuation extends ContinuationImpl {

    public final Transaction transaction;

    public BufferedSink savedStream;

    public FileHandle outerHandle;

    public FileHandle innerHandle;

    public Object result;

    public int label;

    public TransactionContinuation(Transaction transaction, Continuation completion) {
        super(completion);
        this.transaction = transaction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.transaction.transact(null, this);
    }
}
