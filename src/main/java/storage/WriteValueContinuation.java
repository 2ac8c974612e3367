/*
 * Holds writeValue's state: the session to re-enter, the sink and open file it wrote through, the
 * resumed result checked on entry, and the label whose sign bit marks a resumption.
 */
package storage;

import coroutines.SuspendContinuation;

import files.OpenFile;
import files.SinkHandle;

public final class WriteValueContinuation extends SuspendContinuation {
    public final WriteSession target;
    public SinkHandle sink;
    public OpenFile file;
    public OpenFile secondData;
    public Object result;
    public int label;

    public WriteValueContinuation(WriteSession session, SuspendContinuation completion) {
        super(completion);
        this.target = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result stored here makes writeValue throw before it reopens the file.
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, then re-enters writeValue with a null
        // first argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.target.writeValue(null, this);
    }
}
