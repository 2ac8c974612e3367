/*
 * Runs a RootCommand's uid templates for one uid in a su process, under the command's mutex. It
 * follows the same flow as RootCommandRunner, but each template is filled with the uid by
 * String.format. Any response text from uidResponses is treated as an error when there is no error
 * output. Success returns the uid itself rather than the process output.
 */
package shell

import java.io.IOException
import kotlinx.coroutines.sync.withLock

private class RootUidCommandRunner(private val command: RootCommand, private val uid: Int, private val withExtra: Boolean) {
    suspend fun run(): ShellResult {
        command.mutex.withLock {
            var suProcess: Process? = null
            return try {
                suProcess = Runtime.getRuntime().exec("su")

                suProcess.outputStream.bufferedWriter().use {
                    // String.format puts uid into the template; a template that does not fit an
                    // Int argument throws here and is returned as ShellError by the general catch.
                    it.write(String.format(command.uidCommand, uid))
                    if (withExtra) {
                        it.write(String.format(command.uidExtraCommand, uid))
                    }
                    it.write("exit\n")
                    it.flush()
                }

                suProcess.waitFor()

                val exitCode = suProcess.exitValue()
                var errorMessage = command.errorOutput(suProcess)
                val responses = command.uidResponses(suProcess, uid)
                // A non-null response gets a heading added so it reads as an error message.
                val unexpectedResponses = if (responses != null) "Unexpected responses:\n" + responses
                else null
                // Unexpected responses count as an error when there is no error output
                if (errorMessage == null) errorMessage = unexpectedResponses

                if (exitCode == 0 && errorMessage == null)
                    // For uid 1000 the result holds "1000" as the first value, and as the second
                    // only when the extra template ran; otherwise the second value is empty.
                    ShellSuccess(uid.toString(), if (withExtra) { uid.toString() } else { "" })
                else if (errorMessage != null)
                    ShellError(errorMessage, null)
                else
                    ShellExitFailure(exitCode)
            } catch (_: IOException) {
                ShellUnavailable
            } catch (e: Exception) {
                ShellError(null, e)
            } finally {
                // Once su has started, destroy runs on every exit path.
                suProcess?.destroy()
            }
        }
    }
}

/** Runs the uid templates for uid in a root shell; uidExtraCommand too when withExtra. */
suspend fun RootCommand.runForUid(uid: Int, withExtra: Boolean): ShellResult = RootUidCommandRunner(this, uid, withExtra).run()
