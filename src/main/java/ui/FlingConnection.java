/*
 * Runs a node's two fling handlers from Java through suspend state machines. Each call either
 * finishes at once with the handler's result or returns COROUTINE_SUSPENDED. In the second case
 * the continuation later re-enters the same method with the sign bit of its label set, and the
 * method returns the resumed value. The velocities reach the handlers unchanged, boxed as Long.
 */
package ui;

import static kotlin.ResultKt.throwOnFailure;

import continuations.AfterFlingContinuation;
import continuations.BeforeFlingContinuation;

import coroutines.SuspendContinuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One node's part in a nested fling: its suspend handlers take the velocities (packed longs) and
 * give what they consumed.
 */
public final class FlingConnection {
    // suspend (available) -> consumed
    public final Function2 beforeFlingHandler;
    // suspend (consumed, available) -> consumed
    public final Function3 afterFlingHandler;

    public FlingConnection(Function2 beforeFlingHandler, Function3 afterFlingHandler) {
        this.beforeFlingHandler = beforeFlingHandler;
        this.afterFlingHandler = afterFlingHandler;
    }

    public Object beforeFling(long available, SuspendContinuation completion) {
        BeforeFlingContinuation continuation;
        // A set sign bit means a resumption of this same continuation, and clearing it restores
        // label 1; for example, 0x80000001 becomes 1. A fresh completion, or one of another type,
        // gets a new BeforeFlingContinuation at label 0.
        if (completion instanceof BeforeFlingContinuation && (((BeforeFlingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (BeforeFlingContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new BeforeFlingContinuation(this, completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                throwOnFailure(result);
                // label is set before the handler runs, so a handler that suspends resumes into
                // case 1 instead of being invoked again.
                continuation.label = 1;
                result = this.beforeFlingHandler.invoke(available, continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // The resumed value is the handler's result; a failed Result throws here instead.
                throwOnFailure(result);
                break;
            default:
                // Any label other than 0 or 1 means the continuation was resumed without having
                // started here.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }

    public Object afterFling(long consumed, long available, SuspendContinuation completion) {
        AfterFlingContinuation continuation;
        // This is the same resumption test as in beforeFling, using AfterFlingContinuation; the
        // separate continuation types keep the two methods' states apart.
        if (completion instanceof AfterFlingContinuation && (((AfterFlingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (AfterFlingContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new AfterFlingContinuation(this, completion);
        }
        Object result = continuation.result;
        switch (continuation.label) {
            case 0:
                throwOnFailure(result);
                continuation.label = 1;
                result = this.afterFlingHandler.invoke(consumed, available, continuation);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return result;
    }
}
