/*
 * Suspend state for FlingConnection.beforeFling: it stores the value it is resumed with and calls
 * beforeFling again, passing itself.
 */
package continuations;

import coroutines.SuspendContinuation;
import ui.FlingConnection;

public final class BeforeFlingContinuation extends SuspendContinuation {
    public final FlingConnection target;
    public Object result;
    public int label;

    public BeforeFlingContinuation(FlingConnection connection, SuspendContinuation completion) {
        super(completion);
        this.target = connection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this continuation as being resumed when beforeFling is
        // re-entered.
        this.label |= Integer.MIN_VALUE;
        return this.target.beforeFling(0L, this);
    }
}
