package datastore;

import k3.n_2;

public final class TransactionContinuation extends M2.c_2 {

    public final Transaction transaction;

    /**
     * The stream and both handles are kept here so they are still reachable after transact
     * resumes.
     */
    public n_2 savedStream;

    public k3.h_2 outerHandle;

    public k3.h_2 innerHandle;

    public Object result;

    public int label;

    public TransactionContinuation(Transaction transaction, M2.c_2 completion) {
        super(completion);
        this.transaction = transaction;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because a resumed transact works from the state saved in this
        // object.
        return this.transaction.transact(null, this);
    }
}
