/*
 * Keeps readValue's state between calls: the owning session, the resumed value that readValue
 * checks with throwOnFailure, the open source, and the label whose sign bit marks a resumption.
 */
package storage;

import coroutines.SuspendContinuation;
import files.SourceHandle;

public final class ReadValueContinuation extends SuspendContinuation {
    public final ReadSession owner;
    public ReadSession storage;
    public Object value;
    public SourceHandle source;
    public int label;

    public ReadValueContinuation(ReadSession owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If a failed Result is stored here, readValue throws as soon as it re-enters.
        this.value = obj;
        // Sets the sign bit of label and keeps its low bits, then re-enters the static readValue
        // with the owning session.
        this.label |= Integer.MIN_VALUE;
        return ReadSession.readValue(this.owner, this);
    }
}
