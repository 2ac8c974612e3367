/*
 * Checks ProtoSerializer, the three update lambdas and UserPreferences equality. read writes the
 * bytes to a temporary file and parses it through the serializer's readFrom, so parsing always
 * reads a real file stream. roundTrip writes a message with writeTo into memory and reads it back
 * through read. values reduces a message to its ttl and two flags so that results compare in one
 * assertion.
 */
import coroutines.SuspendContinuation
import files.OutputSink
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import proto.PreferencesMessage
import settings.AutostartUpdateLambda
import settings.Ipv6UpdateLambda
import settings.ProtoSerializer
import settings.TtlUpdateLambda
import settings.UserPreferences
import store.CorruptDataException

class PreferencesTest {
    @TempDir
    lateinit var dir: File

    private val serializer = ProtoSerializer.instance

    private fun read(bytes: ByteArray) = File(dir, "prefs.pb").run { writeBytes(bytes); inputStream().use { serializer.readFrom(it) } }

    private fun roundTrip(message: Any) = read(ByteArrayOutputStream().also { serializer.writeTo(message, OutputSink(it)) }.toByteArray())

    private fun values(message: Any) = (message as PreferencesMessage).run { Triple(ttl, autostartEnabled, ipv6Enabled) }

    @Test
    fun writesAndReadsBack() {
        // The default message has ttl 64 and both flags false.
        assertEquals(Triple(64, false, false), values(roundTrip(serializer.defaultValue())))
        // ipv6Enabled is never set here, so it reads back false.
        assertEquals(Triple(100, true, false), values(roundTrip(PreferencesMessage.newBuilder().setTtl(100).setAutostartEnabled(true).build())))
    }

    @Test
    fun eachUpdateChangesOnlyItsField() {
        val start = PreferencesMessage.newBuilder().setTtl(100).setAutostartEnabled(true).setIpv6Enabled(true).build()
        // The completion rethrows any failure it is resumed with. The assertions below use the
        // value that invoke returns directly.
        val completion = SuspendContinuation(Continuation(EmptyCoroutineContext) { it.getOrThrow() })
        // Each call starts from start, so the other two fields keep 100/true/true values.
        assertEquals(Triple(80, true, true), values(TtlUpdateLambda(80, null).invoke(start, completion)))
        assertEquals(Triple(100, false, true), values(AutostartUpdateLambda(null, false).invoke(start, completion)))
        assertEquals(Triple(100, true, false), values(Ipv6UpdateLambda(null, false).invoke(start, completion)))
        // start is unchanged after all three calls, so each lambda builds a new message.
        assertEquals(Triple(100, true, true), values(start))
    }

    @Test
    fun truncatedVarintIsCorrupt() {
        // The last byte has its high bit set, so the varint needs another byte that the input
        // lacks. The read is expected to report this as CorruptDataException, not as a parse error
        // of its own type.
        assertThrows<CorruptDataException> { read(byteArrayOf(0x08, 0xFF.toByte())) }
    }

    @Test
    fun userPreferencesCompareAndHashOnAllFields() {
        val prefs = UserPreferences(64, 80, true, false)
        assertEquals(prefs, UserPreferences(64, 80, true, false))
        // The hash of a Kotlin data class with these fields.
        assertEquals(((64 * 31 + 80) * 31 + true.hashCode()) * 31 + false.hashCode(), prefs.hashCode())
        // Each of the four differs from prefs in exactly one field, so every field must take part
        // in equals.
        for (other in listOf(UserPreferences(65, 80, true, false), UserPreferences(64, 81, true, false), UserPreferences(64, 80, false, false), UserPreferences(64, 80, true, true))) {
            assertNotEquals(prefs, other)
        }
    }
}
