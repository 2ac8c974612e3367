/*
 * Exposes the preferences flow from the dependencies, cast to Flow of UserPreferences. Each setter
 * wraps its change in an update lambda and passes it to the preferences store's updateData,
 * suspending until updateData returns.
 */
package app.data

import kotlinx.coroutines.flow.Flow
import settings.AppDependencies
import settings.AutostartUpdateLambda
import settings.Ipv6UpdateLambda
import settings.TtlUpdateLambda
import settings.UserPreferences

/** The user's settings and their updates. */
class SettingsHolder(dependencies: AppDependencies) {
    private val store = dependencies.preferencesStore

    @Suppress("UNCHECKED_CAST")
    val settings = dependencies.preferencesFlow as Flow<UserPreferences>

    suspend fun setTtl(ttl: Int) {
        store.updateData(TtlUpdateLambda(ttl, null))
    }

    suspend fun setAutostart(enabled: Boolean) {
        store.updateData(AutostartUpdateLambda(null, enabled))
    }

    suspend fun setIpv6(enabled: Boolean) {
        store.updateData(Ipv6UpdateLambda(null, enabled))
    }
}
