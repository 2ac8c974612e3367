/*
 * Declares flows that take a coroutine context, buffer capacity and overflow policy into
 * themselves and return a new flow, rather than being wrapped by another operator.
 */
package channels;

import flows.ValueFlow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * A flow that takes a context and buffer into itself instead of being wrapped.
 */
public interface FusibleStream extends ValueFlow {
    ValueFlow fuse(CoroutineContext context, int capacity, BufferOverflow overflow);
}
