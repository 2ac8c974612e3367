/*
 * Suspend state for FileConnection.read: its fields are slots for that method's state, and
 * invokeSuspend stores the resumed value and calls read again with itself.
 */
package storage;

import coroutines.SuspendContinuation;

import store.FileConnection;

public final class ReadDataContinuation extends SuspendContinuation {
    public final FileConnection target;
    public FileConnection storage;
    public ReadSession current;
    public boolean done;
    public Object value;
    public int label;

    public ReadDataContinuation(FileConnection connection, SuspendContinuation completion) {
        super(completion);
        this.target = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit flags that the call is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.target.read(null, this);
    }
}
