// Stand-in for Compose's composable lambdas under their obfuscated name.
package N

object b_2 {
    /** The composable lambda for block; it runs as it is. */
    fun c(key: Int, block: Any, composer: F.q_2): Any = block
}
