/*
 * Builds the root command once, with its two fixed cat commands, and reuses it for every read.
 * read passes withIpv6 straight to run and returns its shell result.
 */
package app.data

import shell.RootCommand
import shell.ShellResult
import shell.run

/** Reads the system's default TTL, and as the extra the IPv6 hop limit, through a root shell. */
class TtlRepository {
    // Reads only; no uid command is run.
    private val command = RootCommand(
        "cat /proc/sys/net/ipv4/ip_default_ttl\n",
        "cat /proc/sys/net/ipv6/conf/all/hop_limit\n",
        "",
        "",
    )

    suspend fun read(withIpv6: Boolean): ShellResult = command.run(withIpv6)
}
