/*
 * Checks through FlingNode chains that pre-fling velocity goes to the parent before the child, and
 * that post-fling velocity goes to the child before the parent, even when the child suspends.
 */
import continuations.FlingNode
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import store.callJava
import ui.FlingConnection

class FlingTest {
    private fun v(x: Float, y: Float) = a.a_2.c(x, y)

    private fun text(v: Long) = "${X.f_2.d(v)},${X.f_2.b(v)}"

    // A connection that records what it is offered and consumes what its handlers give.
    @Suppress("UNCHECKED_CAST")
    private fun connection(seen: MutableList<String>, name: String, before: suspend (Long) -> Long, after: suspend (Long) -> Long): FlingConnection {
        val beforeHandler: suspend (Long) -> Long = { seen += "$name ${text(it)}"; before(it) }
        val afterHandler: suspend (Long, Long) -> Long = { consumed, left -> seen += "$name ${text(consumed)} ${text(left)}"; after(left) }
        return FlingConnection(beforeHandler as Function2<Any?, Any?, Any?>, afterHandler as Function3<Any?, Any?, Any?, Any?>)
    }

    @Test
    fun beforeFlingAsksTheParentFirst() = runBlocking {
        val seen = mutableListOf<String>()
        val parent = FlingNode(null, connection(seen, "parent", { v(0f, X.f_2.b(it) / 2) }, { 0L }))
        val child = FlingNode(parent, connection(seen, "child", { v(100f, 0f) }, { 0L }))
        // The parent takes half of y, 200 of 400. The child is offered the rest, 300,200, and
        // takes 100 of x, so the total is 100,200.
        assertEquals(v(100f, 200f), callJava<Long> { child.dispatchBeforeFling(v(300f, 400f), it) })
        assertEquals(listOf("parent 300.0,400.0", "child 300.0,200.0"), seen)
    }

    @Test
    fun afterFlingAsksTheChildFirstEvenWhenItSuspends() = runBlocking {
        val seen = mutableListOf<String>()
        val parent = FlingNode(null, connection(seen, "parent", { 0L }, { it }))
        val child = FlingNode(parent, connection(seen, "child", { 0L }, { delay(10); v(0f, 50f) }))
        // The child takes 0,50 after a delay. The parent then sees consumed 10,60 and left 300,350
        // and consumes all of what is left, so the total is 0,50 plus 300,350.
        assertEquals(v(300f, 400f), callJava<Long> { child.dispatchAfterFling(v(10f, 10f), v(300f, 400f), it) })
        assertEquals(listOf("child 10.0,10.0 300.0,400.0", "parent 10.0,60.0 300.0,350.0"), seen)
    }
}
