/*
 * Checks SettingsHolder over a real app made on a temporary folder. withApp builds and starts the
 * app, runs the block, then cancels the app's job and waits for it. The tests cover defaults and
 * updates seen on the settings flow, values stored by one app and read back by the next, and a
 * corrupt or unreadable file falling back to defaults.
 */
import app.data.SettingsHolder
import com.mrsep.ttlchanger.TtlChangerApp
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import proto.PreferencesMessage
import settings.UserPreferences

class StoreTest {
    @TempDir
    lateinit var dir: File

    /**
     * setTtl changes the second number, so it is the saved TTL.
     */
    private val defaults = UserPreferences(64, 64, false, false)

    /**
     * The app keeps its store under datastore in the folder it is given.
     */
    private val prefsFile get() = File(dir, "datastore/preferences.pb")

    // Makes the app on dir, runs block with its settings, then ends the app.
    private fun withApp(block: suspend (SettingsHolder) -> Unit) = runBlocking {
        val app = TtlChangerApp(dir).apply { onCreate() }
        block(SettingsHolder(app.dependencies))
        // Joining waits until the app's coroutines have ended before the next withApp opens the
        // same folder.
        app.scope.context.job.run { cancel(); join() }
    }

    @Test
    fun defaultsThenUpdatesOnTheFlowAndInANewApp() {
        withApp { holder ->
            assertEquals(defaults, holder.settings.first())
            holder.setTtl(80)
            assertEquals(UserPreferences(64, 80, false, false), holder.settings.first())
            holder.setIpv6(true)
            assertEquals(UserPreferences(64, 80, false, true), holder.settings.first())
        }
        // A new app on the same folder reads back what the first stored.
        withApp { assertEquals(UserPreferences(64, 80, false, true), it.settings.first()) }
    }

    @Test
    fun corruptFileIsReplacedByDefaults() {
        // The same truncated varint that PreferencesTest expects to be reported as corrupt.
        prefsFile.apply { parentFile.mkdirs(); writeBytes(byteArrayOf(0x08, 0xFF.toByte())) }
        withApp { assertEquals(defaults, it.settings.first()) }
        // After the read, the file holds a parsable message with the default ttl, 64.
        assertEquals(64, prefsFile.inputStream().use { PreferencesMessage.parseFrom(it) }.ttl)
    }

    @Test
    fun readFailureGivesDefaultsThroughTheCatchStep() {
        // A folder where the file should be makes the read fail without parsing anything.
        prefsFile.mkdirs()
        withApp { assertEquals(defaults, it.settings.first()) }
    }
}
