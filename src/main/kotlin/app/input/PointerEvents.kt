/*
 * Holds the types that pointer input shares: the pass order, a timeout CancellationException whose
 * message carries the time (500 gives "Timed out waiting for 500 ms"), and a cancellation for
 * blocks that finish first.
 */
package app.input

import kotlinx.coroutines.CancellationException

/** The passes an event goes through, in order. */
enum class PointerEventPass { Initial, Main, Final }

/** A wait for pointer input that took longer than time ms. */
class PointerTimeoutException(time: Long) : CancellationException("Timed out waiting for $time ms")

/** Cancels the timer of a block that ended in time. */
class TimeoutCancellation : CancellationException("The block ended before its timeout") {
    companion object {
        /**
         * One shared instance serves every use, since the exception carries no per-call data.
         */
        val instance = TimeoutCancellation()
    }
}

/** The pointer's look over an element. */
interface PointerIcon
