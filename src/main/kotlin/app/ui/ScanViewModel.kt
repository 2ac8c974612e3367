/*
 * Holds the scan state for the screen. scan launches an ObserveEffect in scope on every call, and
 * state starts as null. of builds the settings holder from the app's dependencies, together with a
 * new repository.
 */
package app.ui

import app.data.SettingsHolder
import app.data.TtlRepository
import com.mrsep.ttlchanger.TtlChangerApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import shell.ShellResult

enum class Status { READ }

/** The last scan: its status and what the root read gave. */
data class UiState(val status: Status, val result: ShellResult)

/** Scans the system's TTL values; state holds the last scan, null before the first. */
class ScanViewModel(
    val preferences: SettingsHolder,
    val repository: TtlRepository,
    private val scope: CoroutineScope,
) {
    val loading = MutableStateFlow(false)
    val state = MutableStateFlow<UiState?>(null)

    /**
     * Each call starts a new job; earlier jobs are not cancelled here.
     */
    fun scan(): Job = scope.launch { ObserveEffect(this@ScanViewModel).run() }

    companion object {
        /** The view model of app's screen, working in scope. */
        fun of(app: TtlChangerApp, scope: CoroutineScope = app.scope) =
            ScanViewModel(SettingsHolder(app.dependencies), TtlRepository(), scope)
    }
}
