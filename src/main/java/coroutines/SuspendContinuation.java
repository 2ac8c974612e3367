/*
 * Completion frame built on Kotlin's ContinuationImpl; PreferenceReader wraps the collector's
 * continuation in one before starting its state machine.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import suspension.Resumable;

/**
 * The frame of a compiled suspend function. A bare instance passes the result it gets on to its
 * completion, so it also wraps a Kotlin continuation where a Resumable is asked for.
 */
public class SuspendContinuation extends ContinuationImpl implements Resumable {
    public SuspendContinuation(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result is thrown here, and ContinuationImpl's resumeWith turns it into a failed
        // resumption of completion.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
