/*
 * Base for hand-written suspend lambdas; SuspendLambda runs the resumption loop and records the
 * arity, and FlowErrorHandler is one subclass.
 */
package coroutines;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import suspension.Resumable;

/**
 * A compiled suspend lambda; create gives a fresh instance bound to one argument and completion.
 */
public abstract class SuspendBlock extends SuspendLambda implements Resumable {
    public SuspendBlock(int arity, Resumable completion) {
        super(arity, completion);
    }

    public abstract Resumable create(Object value, Resumable completion);
}
