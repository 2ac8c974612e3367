/*
 * Hand-compiled suspend lambda: invoke makes a fresh handler per call, stores the error on it and
 * runs invokeSuspend at once, while label carries the step across a suspended emission. After an
 * IOException is handled, the flow ends normally following its single default emission.
 */
package settings;

import static kotlin.ResultKt.throwOnFailure;

import core.UnitValue;

import coroutines.SuspendBlock;
import coroutines.SuspendContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

import runtime.Checks;

import suspension.Resumable;

import java.io.IOException;

/**
 * The catch step of the preferences flow: an IOException emits the default preferences, any other
 * failure is thrown on.
 */
public final class FlowErrorHandler extends SuspendBlock implements Function3<Object, Object, Object, Object> {
    public FlowCollector<Object> collector;
    public Throwable error;
    public int label;

    public FlowErrorHandler(int arity, Resumable completion) {
        super(arity, completion);
    }

    @Override
    public Object invoke(Object collector, Object error, Object completion) {
        // A fresh handler per failure keeps label and error from leaking between calls; create
        // leaves error unset, so it has to be stored before the body runs.
        FlowErrorHandler handler = (FlowErrorHandler) create(collector, new SuspendContinuation((Continuation) completion));
        handler.error = (Throwable) error;
        return handler.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Resumable create(Object collector, Resumable completion) {
        FlowErrorHandler handler = new FlowErrorHandler(3, completion);
        handler.collector = (FlowCollector<Object>) collector;
        return handler;
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                throwOnFailure(result);
                if (!(this.error instanceof IOException)) {
                    // Rethrown as it is, checked or not, so the original failure reaches the
                    // flow's collector.
                    throw Checks.rethrow(this.error);
                }
                // label is set before emit so that resuming this frame continues at case 1, which
                // only checks the emission's result.
                this.label = 1;
                if (this.collector.emit(ProtoSerializer.instance.defaultValue(), this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return UnitValue.INSTANCE;
    }
}
