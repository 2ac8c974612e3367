/*
 * Suspend state for FlingConnection.afterFling: it stores the value it is resumed with and calls
 * afterFling again, passing itself.
 */
package continuations;

import coroutines.SuspendContinuation;
import ui.FlingConnection;

public final class AfterFlingContinuation extends SuspendContinuation {
    public final FlingConnection target;
    public Object result;
    public int label;

    public AfterFlingContinuation(FlingConnection connection, SuspendContinuation completion) {
        super(completion);
        this.target = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this continuation as being resumed when afterFling is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.target.afterFling(0L, 0L, this);
    }
}
