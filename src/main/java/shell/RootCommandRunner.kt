/*
 * Runs a RootCommand's text through a su process while holding the command's mutex, so runs that
 * share that mutex happen one at a time. The private runner writes the command, then the extra
 * text when asked, then an exit line to su's standard input, waits for it to finish, and turns the
 * exit code and error output into a ShellResult. The extension function below is the entry point.
 */
package shell

import java.io.IOException
import kotlinx.coroutines.sync.withLock

private class RootCommandRunner(private val command: RootCommand, private val withExtra: Boolean) {
    suspend fun run(): ShellResult {
        command.mutex.withLock {
            var suProcess: Process? = null
            return try {
                suProcess = Runtime.getRuntime().exec("su")

                suProcess.outputStream.bufferedWriter().use {
                    it.write(command.command)
                    if (withExtra) it.write(command.extraCommand)
                    // The trailing exit makes the root shell end, so waitFor can return.
                    it.write("exit\n")
                    it.flush()
                }

                suProcess.waitFor()

                val exitCode = suProcess.exitValue()
                val errorMessage = command.errorOutput(suProcess)

                if (exitCode == 0 && errorMessage == null)
                    command.successResult(suProcess)
                else if (errorMessage != null)
                    ShellError(errorMessage, null)
                else
                    ShellExitFailure(exitCode)
            } catch (_: IOException) {
                // Any IOException, such as su failing to start or its input failing, maps to
                // ShellUnavailable before the broader Exception handler is reached.
                ShellUnavailable
            } catch (e: Exception) {
                ShellError(null, e)
            } finally {
                suProcess?.destroy()
            }
        }
    }
}

/** Runs command, and extraCommand too when withExtra, in a root shell. */
suspend fun RootCommand.run(withExtra: Boolean): ShellResult = RootCommandRunner(this, withExtra).run()
