/*
 * Runs a real scan through ScanViewModel on an app built on a temporary folder. It compares the
 * state with the values this machine shows under /proc/sys. It then turns IPv6 on and checks that
 * the scan adds the hop limit, or fails where the machine has none.
 */
import app.ui.ScanViewModel
import app.ui.Status
import app.ui.UiState
import com.mrsep.ttlchanger.TtlChangerApp
import java.io.File
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import shell.ShellError
import shell.ShellSuccess

/** Reads this machine's values through stubs/su, which the build puts first on PATH. */
class ScanTest {
    @TempDir
    lateinit var dir: File

    /**
     * Gives null when the file does not exist, as for the IPv6 entry on a machine without IPv6.
     */
    private fun machine(name: String) = File("/proc/sys/net/$name").takeIf { it.exists() }?.readText()?.trim()

    @Test
    fun scanReadsTheDefaultTtlAndWithIpv6TheHopLimit() = runBlocking {
        val app = TtlChangerApp(dir).apply { onCreate() }
        val viewModel = ScanViewModel.of(app, this)
        val ttl = machine("ipv4/ip_default_ttl")!!
        // loading starts false, turns true during the scan and false after it. take(3) lets the
        // collector finish.
        val loading = launch { assertEquals(listOf(false, true, false), viewModel.loading.take(3).toList()) }
        // Lets the collector subscribe and record the first false before the scan changes loading.
        yield()
        viewModel.scan().join()
        loading.join()
        // With IPv6 off, the extra value is empty.
        assertEquals(UiState(Status.READ, ShellSuccess(ttl, "")), viewModel.state.value)
        viewModel.preferences.setIpv6(true)
        viewModel.scan().join()
        val result = viewModel.state.value!!.result
        // Without IPv6 the extra read fails.
        machine("ipv6/conf/all/hop_limit")?.let { assertEquals(ShellSuccess(ttl, it), result) } ?: assertEquals(ShellError::class, result::class)
        // Cancels the coroutines the app started, so they do not outlive the test.
        app.scope.context.job.cancel()
    }
}
