/*
 * Passes fling velocities along a chain of nested nodes with suspend functions written as explicit
 * state machines. Before a fling the root's connection consumes first and each inner node gets
 * what remains; after a fling the innermost connection goes first and its leftover moves outward.
 * Each walk returns the total consumed along its path, combined by add, and keeps the node and
 * saved velocities in its continuation across suspensions.
 */
package continuations;

import static kotlin.ResultKt.throwOnFailure;

import coroutines.SuspendContinuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import ui.FlingConnection;

/**
 * A node in a chain of nested flings. A velocity is a long holding x and y as two floats, x in
 * the high half; sums and differences go per component.
 */
public final class FlingNode {
    /**
     * Null at the root, where both walks stop.
     */
    public final FlingNode parent;
    public final FlingConnection connection;

    public FlingNode(FlingNode parent, FlingConnection connection) {
        this.parent = parent;
        this.connection = connection;
    }

    // The parent first, then this node's connection with what is left; gives what both consumed.
    public Object dispatchBeforeFling(long available, SuspendContinuation completion) {
        NodeBeforeFlingContinuation continuation;
        // A NodeBeforeFlingContinuation whose label has the sign bit set is a re-entry with this
        // frame; clearing the bit restores the saved step. Any other completion gets a fresh frame
        // wrapping it.
        if (completion instanceof NodeBeforeFlingContinuation && (((NodeBeforeFlingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (NodeBeforeFlingContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new NodeBeforeFlingContinuation(this, completion);
        }
        Object result = continuation.value;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Cases fall through on purpose: a call that finishes without suspending carries its
        // result straight into the next step.
        switch (continuation.label) {
            case 0:
                throwOnFailure(result);
                continuation.storage = this;
                continuation.offset = available;
                continuation.label = 1;
                // With no parent, 0L stands in as the parent's share; its bits are (0f, 0f), so
                // this connection sees all of available.
                result = this.parent == null ? (Object) 0L : this.parent.dispatchBeforeFling(available, continuation);
                if (result == suspended) {
                    return suspended;
                }
            case 1:
                throwOnFailure(result);
                long parentConsumed = (Long) result;
                // Available (10, 6) with the parent taking (4, 0) leaves (6, 6) for this
                // connection.
                long left = add(continuation.offset, parentConsumed, -1f);
                continuation.offset = parentConsumed;
                continuation.label = 2;
                result = continuation.storage.connection.beforeFling(left, continuation);
                if (result == suspended) {
                    return suspended;
                }
            case 2:
                throwOnFailure(result);
                return add(continuation.offset, (Long) result, 1f);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    // This node's connection first, then the parent with the rest; gives what both consumed.
    public Object dispatchAfterFling(long consumed, long available, SuspendContinuation completion) {
        NodeAfterFlingContinuation continuation;
        if (completion instanceof NodeAfterFlingContinuation && (((NodeAfterFlingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (NodeAfterFlingContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new NodeAfterFlingContinuation(this, completion);
        }
        Object result = continuation.value;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (continuation.label) {
            case 0:
                throwOnFailure(result);
                // Fields of the frame hold the node and both velocities, since locals are lost
                // when the method returns to suspend.
                continuation.storage = this;
                continuation.offset = consumed;
                continuation.length = available;
                continuation.label = 1;
                result = this.connection.afterFling(consumed, available, continuation);
                if (result == suspended) {
                    return suspended;
                }
            case 1:
                throwOnFailure(result);
                long selfConsumed = (Long) result;
                FlingNode node = continuation.storage;
                if (node.parent == null) {
                    return selfConsumed;
                }
                // The parent sees consumed grown and available shrunk by this connection's share:
                // consumed (2, 0), available (8, 8) and a share of (3, 3) pass on (5, 3) and (5,
                // 5).
                long parentConsumed = add(continuation.offset, selfConsumed, 1f);
                long left = add(continuation.length, selfConsumed, -1f);
                continuation.offset = selfConsumed;
                continuation.label = 2;
                result = node.parent.dispatchAfterFling(parentConsumed, left, continuation);
                if (result == suspended) {
                    return suspended;
                }
            case 2:
                throwOnFailure(result);
                // The result is this connection's share plus what the parent chain consumed; the
                // incoming consumed is not counted again.
                return add(continuation.offset, (Long) result, 1f);
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }

    // a + sign * b, per component.
    private static long add(long a, long b, float sign) {
        // High halves are x, low halves y: a = (3f, 4f), b = (1f, 1f) and sign -1 give (2f, 3f).
        float x = Float.intBitsToFloat((int) (a >>> 32)) + sign * Float.intBitsToFloat((int) (b >>> 32));
        float y = Float.intBitsToFloat((int) a) + sign * Float.intBitsToFloat((int) b);
        // The mask stops a negative y bit pattern from sign-extending over the x half.
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
