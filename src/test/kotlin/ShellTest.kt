/*
 * Runs RootCommand through a real shell and checks how run and runForUid map output, error text
 * and exit codes to ShellSuccess, ShellError and ShellExitFailure.
 */
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import shell.RootCommand
import shell.ShellError
import shell.ShellExitFailure
import shell.ShellSuccess
import shell.run
import shell.runForUid

/** Runs through stubs/su, which the build puts first on PATH. */
class ShellTest {
    /**
     * The second command is what supplies the extra value when run gets true.
     */
    private fun command(command: String, uidCommand: String = "true\n") = RootCommand(command, "echo 255\n", uidCommand, "true\n")

    @Test
    fun commandOutcomes() = runBlocking {
        // true adds the second command's output as the extra value; false leaves it empty.
        assertEquals(ShellSuccess("64", "255"), command("echo 64\n").run(true))
        assertEquals(ShellSuccess("64", ""), command("echo 64\n").run(false))
        // Output on stderr becomes the ShellError message.
        assertEquals(ShellError("oops", null), command("echo oops >&2\n").run(false))
        // A non-zero exit gives ShellExitFailure with that code.
        assertEquals(ShellExitFailure(3), command("exit 3\n").run(false))
    }

    @Test
    fun uidOutcomes() = runBlocking {
        // The uid command prints nothing, and the uid itself is the value.
        assertEquals(ShellSuccess("10123", ""), command("", "true\n").runForUid(10123, false))
        assertEquals(ShellSuccess("10123", "10123"), command("", "true\n").runForUid(10123, true))
        // %d is filled with the uid here, so the echoed 10123 is an answer the check does not
        // accept.
        val error = command("", "echo %d\n").runForUid(10123, false) as ShellError
        assertTrue(error.message!!.startsWith("Unexpected responses:\n10123"), error.message)
    }
}
