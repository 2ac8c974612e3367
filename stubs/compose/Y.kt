// Stand-in for Compose's shapes under their obfuscated names.
package Y

interface L_2

object H_2 {
    /** The rectangle: no corner rounded. */
    val a_3: L_2 = object : L_2 {
        override fun toString() = "RectangleShape"
    }
}
