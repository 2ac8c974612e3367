/*
 * Runs a pointer handler for one element. Gesture scopes register in activeHandlers, and dispatch
 * resumes each scope that waits on the event's pass. The first dispatch also starts the node's
 * startup job, so that job does not run before input arrives. activeHandlers is locked here for
 * each add and each snapshot.
 */
package app.input

import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Pointer input of an element of density a() and size boundsSize (px, width high); the handler
 * starts with the first event.
 */
class PointerInputNode(
    val handler: suspend PointerInputNode.() -> Unit,
    val coroutineScope: CoroutineScope,
    private val density: Float,
    val boundsSize: Long,
) : L0.b_2 {
    val activeHandlers = HandlerList()
    private var handlerJob: Job? = null

    /**
     * a() reports the density given at construction.
     */
    override fun a(): Float = density

    // Text on this element is not scaled.
    override fun o(): Float = 1f

    /** Runs block in a GestureScope, listed in activeHandlers until block ends. */
    @Suppress("UNCHECKED_CAST")
    suspend fun awaitPointerEventScope(block: suspend GestureScope.() -> Any?): Any? =
        suspendCancellableCoroutine { continuation ->
            val scope = GestureScope(this, continuation as CancellableContinuation<Any?>)
            synchronized(activeHandlers) { activeHandlers.add(scope) }
            // The block starts at once with the GestureScope as both receiver and completion; the
            // outer call stays suspended until the captured continuation is resumed.
            block.createCoroutine(scope, scope).resume(Unit)
        }

    /** Hands event to each listed scope that waits for an event of pass. */
    fun dispatch(event: Any?, pass: PointerEventPass) {
        if (handlerJob == null) {
            // UNDISPATCHED runs StartupEffect in the caller's thread up to its first suspension,
            // before any scope below is resumed.
            handlerJob = coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) { StartupEffect(this@PointerInputNode).run() }
        }
        // The loop iterates a copy taken under the lock, so handlers resumed below can add or
        // remove scopes without disturbing it.
        val scopes = synchronized(activeHandlers) { activeHandlers.toList() }
        for (scope in scopes) {
            val waiting = scope.resultDeferred
            if (waiting != null && waiting.isActive && scope.pointerType == pass) {
                // The wait is cleared before resuming, so each wait takes one event; a scope
                // waiting on Main ignores a Final dispatch and keeps waiting.
                scope.resultDeferred = null
                waiting.resume(event)
            }
        }
    }
}

/** The gesture scopes of a node that are running; m removes one. */
class HandlerList : ArrayList<GestureScope>() {
    fun m(scope: GestureScope) = remove(scope)
}
