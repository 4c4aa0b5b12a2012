package datastore;

import k3.l_2;

public final class WriteDataContinuation extends M2.c_2 {

    public final Storage storage;

    /**
     * path, savedStorage, savedValue and savedData hold writeData's locals across a suspension.
     */
    public l_2 path;

    public Object result;

    public Storage savedStorage;

    public Object savedValue;

    public Object savedData;

    public int label;

    public WriteDataContinuation(Storage storage, M2.c_2 completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        // Marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        // The first argument is null because a resumed writeData reads its inputs from the fields
        // saved here.
        return this.storage.writeData(null, this);
    }
}
