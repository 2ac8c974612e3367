/*
 * Serves as the receiver for a gesture handler on a PointerInputNode, and its interface overrides
 * forward to that node. awaitPointerInput parks the caller's continuation in resultDeferred.
 * runWithTimeout launches a TimeoutEffect on the node's coroutine scope, and that effect fails the
 * parked continuation when time runs out. When resumed, the scope removes itself from
 * node.activeHandlers and passes the result on to its result continuation.
 */
package app.input

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import r0.S0_2

class GestureScope(
    val node: PointerInputNode,
    val result: CancellableContinuation<Any?>,
) : L0.b_2, Continuation<Any?> {

    var resultDeferred: CancellableContinuation<Any?>? = null
    val densityDelegate: PointerInputNode = node
    var pointerType: PointerEventPass = PointerEventPass.Main

    override fun C(value: Long): Long = densityDelegate.C(value)
    override fun F(value: Float): Long = densityDelegate.F(value)
    override fun I(value: Long): Long = densityDelegate.I(value)
    /**
     * K multiplies by a() and g0 divides by it, so g0(K(x)) gives back x whenever a() is nonzero.
     */
    override fun K(value: Float): Float = densityDelegate.a() * value
    override fun L(value: Long): Float = densityDelegate.L(value)
    override fun W(value: Float): Long = densityDelegate.W(value)
    override fun a(): Float = densityDelegate.a()

    /**
     * Each call replaces the stored continuation, and a timeout resumes that stored one with
     * PointerTimeoutException.
     */
    suspend fun awaitPointerInput(type: PointerEventPass): Any? =
        suspendCancellableCoroutine { continuation ->
            pointerType = type
            resultDeferred = continuation
        }

    /**
     * Splits boundsSize into its high and low 32 bits and halves how far d and b of minimumSize
     * exceed them, clamped at zero; d = 100 with a high half of 60 gives 20.
     */
    fun getCenter(): Long {
        val minimumSize = node.C(q0.f_2.u(node).x.g())
        val size = node.boundsSize
        return a.a_2.c(
            Math.max(0.0f, X.f_2.d(minimumSize) - (size shr 32).toInt()) / 2f,
            Math.max(0.0f, X.f_2.b(minimumSize) - (size and 0xFFFFFFFFL).toInt()) / 2f,
        )
    }

    override fun d0(value: Int): Float = densityDelegate.d0(value)
    fun getLayoutScope(): S0_2 =
        q0.f_2.u(node).x

    override fun f0(value: Long): Float = densityDelegate.f0(value)
    override fun g0(value: Float): Float = value / densityDelegate.a()

    suspend fun runWithTimeout(
        timeMillis: Long,
        block: suspend GestureScope.() -> Any?,
    ): Any? {
        // A non-positive limit fails the pending continuation at once.
        if (timeMillis <= 0L) {
            resultDeferred?.resumeWith(
                Result.failure(PointerTimeoutException(timeMillis)),
            )
        }

        val effect = node.coroutineScope.launch {
            TimeoutEffect(timeMillis, this@GestureScope).run()
        }
        return try {
            block()
        } finally {
            // Cancelling in finally stops the timer from failing a continuation after block has
            // ended.
            effect.cancel(TimeoutCancellation.instance)
        }
    }

    override fun j(value: Float): Int = densityDelegate.j(value)

    suspend fun runWithTimeoutOrNull(
        timeMillis: Long,
        block: suspend GestureScope.() -> Any?,
    ): Any? =
        try {
            runWithTimeout(timeMillis, block)
        } catch (e: PointerTimeoutException) {
            null
        }

    override fun o(): Float = densityDelegate.o()

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // The handler leaves activeHandlers under its lock before the outer continuation resumes.
        synchronized(node.activeHandlers) {
            node.activeHandlers.m(this)
        }
        this.result.resumeWith(result)
    }
}
