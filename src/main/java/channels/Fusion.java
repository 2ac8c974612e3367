/*
 * Passes a context into a FusibleStream, swapping in fixed capacity and overflow values where flag
 * bits in defaults ask for them.
 */
package channels;

import flows.ValueFlow;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public final class Fusion {
    private Fusion() {
    }

    /**
     * Fuses context into stream; bit 1 of defaults leaves capacity at its default, bit 2 overflow.
     */
    public static ValueFlow fuse(FusibleStream stream, CoroutineContext context, int capacity, BufferOverflow overflow, int defaults) {
        // With defaults 6 both swaps apply, so stream.fuse gets -3 and SUSPEND; with 0 the
        // caller's capacity and overflow pass through unchanged.
        return stream.fuse(context, (defaults & 2) != 0 ? -3 : capacity, (defaults & 4) != 0 ? BufferOverflow.SUSPEND : overflow);
    }
}
