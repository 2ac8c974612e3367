/*
 * Runs one load: it sets loading, reads ipv6Enabled from the first settings value, and runs
 * LoadTask on Dispatchers.IO.
 */
package app.ui

import app.data.LoadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ObserveEffect(
    private val owner: ScanViewModel,
) {

    suspend fun run() {
        owner.loading.update { true }
        val ipv6 = owner.preferences.settings.first().ipv6Enabled
        val result = withContext(Dispatchers.IO, LoadTask(owner.repository, ipv6))
        // A load exception propagates before state and loading are updated.
        owner.state.update { UiState(Status.READ, result) }
        owner.loading.update { false }
    }
}
