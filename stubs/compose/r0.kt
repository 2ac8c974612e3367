// Stand-in for Compose's view configuration under its obfuscated name.
package r0

class S0_2 {
    /** The minimum touch target, 48 x 48 dp, as a packed DpSize. */
    fun g(): Long = a.a_2.c(48f, 48f)
}
