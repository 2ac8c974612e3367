/*
 * Checks MainScreen by composing it with the F.q_2 composer and searching the resulting node tree
 * by label. screen() builds the app and the view model on backgroundScope, and it runs their
 * startup work before returning. The tests read the Text and IconButton nodes of the card and
 * click the button, and they check the segmented buttons' selection and shapes across two
 * compositions. They also press and hold the up and down nodes on virtual time, reading the saved
 * TTL from the preferences afterwards.
 */
import app.input.PointerEventPass
import app.ui.MainScreen
import app.ui.ScanViewModel
import com.mrsep.ttlchanger.TtlChangerApp
import java.io.File
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

/** Scans through stubs/su, which the build puts first on PATH. */
@OptIn(ExperimentalCoroutinesApi::class)
class ScreenTest {
    @TempDir
    lateinit var dir: File

    private fun TestScope.screen(): MainScreen {
        val app = TtlChangerApp(dir).apply { onCreate() }
        // runCurrent runs the coroutines queued during startup before the test goes on.
        return MainScreen(ScanViewModel.of(app, backgroundScope), backgroundScope).also { runCurrent() }
    }

    // Composes the screen and gives its nodes of label.
    private fun F.q_2.nodes(screen: MainScreen, label: String): List<F.q_2.Node> {
        // Each compose starts from a new root, but the composer keeps its remembered slots, so a
        // second call on the same composer sees what the first remembered.
        compose(screen::compose)
        // Depth-first, with each node listed before its children.
        fun F.q_2.Node.all(): List<F.q_2.Node> = children.flatMap { listOf(it) + it.all() }
        return root.all().filter { it.label == label }
    }

    @Test
    fun cardShowsTheScanAndItsActionScansAgain() = runTest {
        val screen = screen()
        val state = screen.viewModel.state
        state.filterNotNull().first()
        val ttl = File("/proc/sys/net/ipv4/ip_default_ttl").readText().trim()
        // The first two Text nodes are the status name and the scan result's toString.
        assertEquals(listOf("READ", "ShellSuccess(value=$ttl, extraValue=)"), F.q_2().nodes(screen, "Text").take(2).map { it.text })
        // Clearing the state makes the wait below finish only on a scan that the click starts.
        state.value = null
        F.q_2().nodes(screen, "IconButton").first().onClick!!()
        state.filterNotNull().first()
    }

    @Test
    fun clickedSegmentIsSelectedNextTime() = runTest {
        val screen = screen()
        // One composer serves both compositions, so the selection remembered in the first carries
        // over to the second.
        val composer = F.q_2()
        val segments = composer.nodes(screen, "SegmentedButton")
        assertEquals(listOf(true, false, false), segments.map { it.selected })
        // The label is the segment's last child, after its icon.
        assertEquals(listOf("First", "Second", "Third"), segments.map { it.children.last().text })
        // Only the outer corners of the first and last are rounded.
        assertEquals(t.d_2(t.b_2(4f), t.b_2(0f), t.b_2(0f), t.b_2(4f)), segments[0].properties["shape"])
        // The middle segment rounds no corner.
        assertEquals(Y.H_2.a_3, segments[1].properties["shape"])
        // The last segment rounds its top end and bottom end, mirroring the first.
        assertEquals(t.d_2(t.b_2(0f), t.b_2(4f), t.b_2(4f), t.b_2(0f)), segments[2].properties["shape"])
        segments[1].onClick!!()
        // The click alone changes the selection, which shows only once the screen is composed
        // again.
        assertEquals(listOf(false, true, false), composer.nodes(screen, "SegmentedButton").map { it.selected })
    }

    private suspend fun TestScope.press(screen: MainScreen, node: app.input.PointerInputNode, millis: Long, ttl: Int) {
        // true presses the node and false releases it. Any repeats fall in the virtual time
        // between the two.
        node.dispatch(true, PointerEventPass.Main)
        advanceTimeBy(millis)
        node.dispatch(false, PointerEventPass.Main)
        // Runs what the release queued before the lock is checked below.
        runCurrent()
        // The steps queued first on the screen's lock; once it is free, all are stored.
        screen.steps.withLock {}
        // The saved TTL starts at 64 in a new folder, and each step moves it by one.
        assertEquals(ttl, screen.viewModel.preferences.settings.first().savedTtl)
    }

    @Test
    fun holdingRepeatsSteps() = runTest {
        // Up: two steps take 64 to 66. Down: four steps then take 66 to 62.
        val screen = screen()
        // Steps at 250 and 510 ms.
        press(screen, screen.upNode, 600, 66)
        // Steps at 250, 510, 760 and 1000 ms.
        press(screen, screen.downNode, 1100, 62)
    }

    @Test
    fun shortPressTakesOneStep() = runTest {
        val screen = screen()
        // Held for less than the first repeat's 250 ms, a press still takes one step.
        press(screen, screen.upNode, 100, 65)
        press(screen, screen.upNode, 100, 66)
    }
}
