// Stand-in for Compose's scroll state under its obfuscated name; nothing scrolls.
package b2

class l_2 {
    companion object {
        /** The scroll state remembered by composer. */
        fun V(composer: F.q_2): l_2 {
            val remembered = composer.H()
            if (remembered is l_2) return remembered
            return l_2().also { composer.a0(it) }
        }
    }
}
