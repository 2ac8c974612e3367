// Stand-in for Compose's layout modifiers under their obfuscated names; nothing is laid out.
package androidx.compose.foundation.layout

object b_2 {
    /** Padding on each side of modifier. */
    fun i(modifier: Any, start: Float, top: Float, end: Float, bottom: Float, defaults: Int): Any = R.a_2.b(modifier, listOf(start, top, end, bottom))

    /** The same padding on all sides. */
    fun f(all: Float): Any = R.a_2.b(R.l_2.a, listOf(all, all, all, all))
}

object c_2 {
    val a: Any = "fillMaxWidth"
}
