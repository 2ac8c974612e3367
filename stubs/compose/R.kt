// Stand-in for Compose's modifiers and alignments under their obfuscated names; nothing is laid out.
package R

object l_2 {
    val a: Any = l_2
}

object a_2 {
    /** The modifier as the node takes it. */
    fun d(composer: F.q_2, modifier: Any): Any = modifier

    /** modifier followed by other. */
    fun b(modifier: Any, other: Any): Any = listOf(modifier, other)
}

object b_2 {
    val p: Any = "CenterVertically"
}
