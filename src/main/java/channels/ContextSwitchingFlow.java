/*
 * Runs an upstream flow's collection in a given coroutine context by wrapping it with flowOn once,
 * when constructed, and handing every collect to that wrapped flow.
 */
package channels;

import flows.ValueFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Collects upstream in context; capacity and overflow are left at their defaults, as flowOn takes.
 */
public final class ContextSwitchingFlow implements ValueFlow {
    public final Flow<Object> flow;

    public ContextSwitchingFlow(ValueFlow upstream, CoroutineContext context, int capacity, BufferOverflow overflow, int defaults) {
        this.flow = FlowKt.flowOn(upstream, context);
    }

    @Override
    public Object collect(FlowCollector<? super Object> collector, Continuation<? super Unit> completion) {
        // Each collector gets its own collection of the wrapped flow; flowOn does not share one
        // upstream run between collectors.
        return this.flow.collect(collector, completion);
    }
}
