/*
 * Suspend state for FileConnection.write: its fields are slots for that method's state across
 * suspension, and invokeSuspend stores the resumed value and calls write again with itself.
 */
package storage;

import coroutines.SuspendContinuation;

import files.FilePath;

import store.FileConnection;

public final class WriteDataContinuation extends SuspendContinuation {
    public final FileConnection target;
    public FileConnection storage;
    public Object result;
    public Object value;
    public FilePath path;
    public Object data;
    public int label;

    public WriteDataContinuation(FileConnection connection, SuspendContinuation completion) {
        super(completion);
        this.target = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.target.write(null, this);
    }
}
