/*
 * Checks PointerInputNode by dispatching events by hand and recording what the handler block saw.
 * A dispatch is what starts the handler, so a block that awaits nothing runs on its first
 * dispatch. A wait takes only events of the pass it names, and timeouts run on the test's virtual
 * clock. Handlers run in backgroundScope, so runTest does not wait for them to finish.
 */
import app.input.GestureScope
import app.input.PointerEventPass.Final
import app.input.PointerEventPass.Main
import app.input.PointerIconType
import app.input.PointerInputNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test

@OptIn(ExperimentalCoroutinesApi::class)
class PointerInputTest {
    // A node of 40 x 100 px whose handler runs block in its gesture scope.
    private fun node(scope: CoroutineScope, density: Float = 2f, block: suspend GestureScope.() -> Any?) =
        PointerInputNode({ awaitPointerEventScope(block) }, scope, density, (40L shl 32) or 100L)

    @Test
    fun handlerGetsEventsInOrderThenLeaves() = runTest {
        val seen = mutableListOf<Any?>()
        // The block takes exactly two Main events and then returns, which ends its handler.
        val node = node(backgroundScope) { repeat(2) { seen += awaitPointerInput(Main) } }
        node.dispatch("down", Main)
        // The handler is suspended waiting for its second Main event, so it still counts as
        // active.
        assertEquals(1, node.activeHandlers.size)
        // No wait takes this Final event, and it is not held for later: the second wait gets "up".
        node.dispatch("other pass", Final)
        node.dispatch("up", Main)
        assertEquals(listOf("down", "up"), seen)
        assertEquals(0, node.activeHandlers.size)
    }

    @Test
    fun timeoutFailsAPendingWait() = runTest {
        val results = mutableListOf<Any?>()
        val node = node(backgroundScope) {
            results += runWithTimeoutOrNull(100) { awaitPointerInput(Main) }
            results += runWithTimeoutOrNull(100) { awaitPointerInput(Main) }
            runCatching { runWithTimeout(100) { awaitPointerInput(Main) } }.onFailure { results += "${it.javaClass.simpleName} at $currentTime" }
        }
        // This only starts the handler, so the first wait begins at time 0.
        node.dispatch("start", Final)
        // At 100 the first wait gives null and the second begins, due to end at 200.
        advanceTimeBy(150)
        // Arriving at 150, this ends the second wait, so the third begins at 150.
        node.dispatch("in time", Main)
        advanceTimeBy(500)
        // The second wait's timer was cancelled: the third fails 100 ms after it began.
        assertEquals(listOf(null, "in time", "PointerTimeoutException at 250"), results)
    }

    @Test
    fun centerClampsAndDensityConverts() = runTest {
        val results = mutableListOf<Any>()
        // At density 2 the 48 dp target is 96 px, and the expected x of 28 equals (96 − 40) / 2.
        node(backgroundScope) { results += getCenter() }.dispatch(null, Main)
        // K multiplies by the density, so 2 dp at density 3 gives 6.
        node(backgroundScope, 3f) { results += K(2f) }.dispatch(null, Main)
        // 48 dp is 96 px: 28 beyond the width, short of the height.
        assertEquals(listOf(a.a_2.c(28f, 0f), 6f), results)
    }

    @Test
    fun pointerIconTypeEquality() {
        assertEquals(PointerIconType(1), PointerIconType(1))
        assertNotEquals(PointerIconType(1), PointerIconType(2))
        // The hash is the type number itself.
        assertEquals(1, PointerIconType(1).hashCode())
        assertEquals("AndroidPointerIcon(type=1)", PointerIconType(1).toString())
    }
}
