/*
 * Checks OkioStorage and its FileConnection on a temporary folder. The helpers drive the
 * connection's read, write and readValue methods through callJava, which supplies the continuation
 * they take as a last argument. read, write and readValue therefore behave as suspend calls. The
 * tests cover the default when the file is absent, a write followed by a read, the rule of one
 * connection per file until close, and refusal of a relative path.
 */
import files.SystemFileAccess
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import lambdas.PathProducer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import proto.PreferencesMessage
import settings.ProtoSerializer
import storage.OkioStorage
import storage.ReadSession
import storage.WriteSession
import store.FileConnection
import store.callJava
import support.PathHelper

class StorageTest {
    @TempDir
    lateinit var dir: File

    private fun storage(file: File) = OkioStorage(SystemFileAccess.INSTANCE, PathProducer { file })

    /**
     * The serializer is set right after connecting, before any read or write uses it.
     */
    private fun connect(file: File): FileConnection = storage(file).createConnection().also { it.serializer = ProtoSerializer.instance }

    /**
     * A suspend lambda of two parameters is a Function3 at runtime, its third argument being the
     * continuation. The cast matches the untyped function that read takes.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun read(connection: FileConnection, block: suspend (ReadSession, Boolean) -> Any?): PreferencesMessage =
        callJava { connection.read(block as Function3<Any?, Any?, Any?, Any?>, it) }

    /**
     * readValue is called on ReadSession itself with the session passed in, not on the session.
     */
    private suspend fun readValue(session: ReadSession): Any? = callJava { ReadSession.readValue(session, it) }

    @Suppress("UNCHECKED_CAST")
    private suspend fun write(connection: FileConnection, value: Any) {
        // A suspend lambda of one parameter is a Function2 at runtime, for the same reason as in
        // read.
        val block: suspend (WriteSession) -> Any? = { session -> callJava<Any?> { session.writeValue(value, it) } }
        callJava<Any?> { connection.write(block as Function2<Any?, Any?, Any?>, it) }
    }

    @Test
    fun readsTheDefaultThenWhatWasWritten() = runBlocking {
        val connection = connect(File(dir, "prefs.pb"))
        // With no file yet, the read gives the serializer's default value.
        assertEquals(ProtoSerializer.instance.defaultValue(), read(connection) { session, _ -> readValue(session) })
        val message = PreferencesMessage.newBuilder().setTtl(100).build()
        write(connection, message)
        // No temporary file is left beside the target after a write.
        assertFalse(File(dir, "prefs.pb.tmp").exists())
        // A block that suspends, holding the free lock.
        assertEquals(message, read(connection) { session, locked -> yield(); assertTrue(locked); readValue(session) })
        // Closing frees the file for a new connection.
        connection.close()
    }

    @Test
    fun oneConnectionPerFileUntilClosed() {
        val file = File(dir, "prefs.pb")
        val first = connect(file)
        // A second storage on the same file is refused while the first connection is open.
        assertThrows<IllegalStateException> { storage(file).createConnection() }
        first.close()
        // After close the same file can be connected again.
        storage(file).createConnection().close()
    }

    @Test
    fun relativePathIsRefused() {
        val producer = object : PathProducer(null) {
            override fun produce() = PathHelper.toPath("rel/prefs.pb", false)
        }
        val error = assertThrows<IllegalStateException> { OkioStorage(SystemFileAccess.INSTANCE, producer).createConnection() }
        // The message names the producer by its toString and ends with the relative path it gave.
        assertEquals(true, error.message?.endsWith("from producePath = $producer, instead got rel/prefs.pb"))
    }
}
