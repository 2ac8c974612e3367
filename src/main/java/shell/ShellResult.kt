/*
 * Sealed, so a when over ShellResult has to handle all four outcomes below; ShellUnavailable is a
 * single instance.
 */
package shell

/** The outcome of a root shell run. */
sealed interface ShellResult

data class ShellSuccess(val value: String, val extraValue: String) : ShellResult

data class ShellError(val message: String?, val cause: Throwable?) : ShellResult

data class ShellExitFailure(val exitCode: Int) : ShellResult

/** su could not be started. */
data object ShellUnavailable : ShellResult
