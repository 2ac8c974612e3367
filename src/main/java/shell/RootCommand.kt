/*
 * Holds the texts of root shell commands and reads a finished process's output streams into
 * strings or a ShellResult.
 */
package shell

import kotlinx.coroutines.sync.Mutex

/** Root shell commands, each ending in a newline; the uid templates take the uid as %d. */
class RootCommand(
    val command: String,
    val extraCommand: String,
    val uidCommand: String,
    val uidExtraCommand: String,
) {
    val mutex = Mutex()

    /** The error output, or null when there is none. */
    fun errorOutput(process: Process): String? =
        process.errorStream.bufferedReader().readText().trim().ifEmpty { null }

    /** The first line of output, and the second (the extra command's) or "". */
    fun successResult(process: Process): ShellResult {
        // Reads stdout to its end, so a later uidResponses on the same process finds nothing.
        val lines = process.inputStream.bufferedReader().readLines()
        // Output of 64 and 1 on two lines gives ShellSuccess("64", "1"); empty output gives two
        // empty strings.
        return ShellSuccess(lines.getOrElse(0) { "" }, lines.getOrElse(1) { "" })
    }

    /** What the uid commands printed (nothing when they succeed), or null. */
    fun uidResponses(process: Process, uid: Int): String? =
        process.inputStream.bufferedReader().readText().trim().ifEmpty { null }
}
