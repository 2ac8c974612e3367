/*
 * A suspend function object that ignores its scope and returns TtlRepository.read for the ipv6
 * flag it was built with.
 */
package app.data

import kotlinx.coroutines.CoroutineScope
import shell.ShellResult

/** The repository's read, with the IPv6 extra when ipv6 is on. */
class LoadTask(private val port: TtlRepository, private val ipv6: Boolean) : suspend (CoroutineScope) -> ShellResult {
    override suspend fun invoke(scope: CoroutineScope): ShellResult = port.read(ipv6)
}
