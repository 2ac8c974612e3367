/*
 * Turns p.l_2 and p.m_2 values into onTick calls, and the shared flag tells an m_2 whether the l_2
 * branch has already ticked.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class ThrottleEffect(
    private val collected: Ref.BooleanRef,
    private val onTick: () -> Unit,
) {

    suspend fun collect(value: p.i_2) {
        when (value) {
            is p.l_2 -> {
                // Ticks then follow at 260, 250, 240 ms and so on down to 20 ms, until
                // cancellation skips the final reset.
                delay(250)
                collected.element = true
                var interval = 260L
                onTick()
                delay(interval)
                // Repeat with a shrinking interval until the collection is cancelled
                while (true) {
                    if (interval > 20L) {
                        interval -= 10L
                    }
                    onTick()
                    delay(interval)
                }
            }

            is p.m_2 -> {
                // An m_2 arriving within 250 ms of the l_2 ticks once.
                if (!collected.element)
                    onTick()
            }
        }
        collected.element = false
    }
}
