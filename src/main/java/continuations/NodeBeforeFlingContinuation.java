/*
 * Suspend state for FlingNode.dispatchBeforeFling: its fields are slots for that method's state,
 * and invokeSuspend stores the resumed value and calls dispatchBeforeFling again with itself.
 */
package continuations;

import coroutines.SuspendContinuation;

public final class NodeBeforeFlingContinuation extends SuspendContinuation {
    public final FlingNode target;
    public FlingNode storage;
    public Object value;
    public long offset;
    public int label;

    public NodeBeforeFlingContinuation(FlingNode node, SuspendContinuation completion) {
        super(completion);
        this.target = node;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit flags that the call is a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.target.dispatchBeforeFling(0L, this);
    }
}
