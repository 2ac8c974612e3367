/*
 * Suspend state for FlingNode.dispatchAfterFling: its fields are slots for that method's state,
 * and invokeSuspend stores the resumed value and calls dispatchAfterFling again with itself.
 */
package continuations;

import coroutines.SuspendContinuation;

public final class NodeAfterFlingContinuation extends SuspendContinuation {
    public final FlingNode target;
    public FlingNode storage;
    public Object value;
    public long offset;
    public long length;
    public int label;

    public NodeAfterFlingContinuation(FlingNode node, SuspendContinuation completion) {
        super(completion);
        this.target = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit flags that the call is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.target.dispatchAfterFling(0L, 0L, this);
    }
}
