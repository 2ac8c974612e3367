// Stand-in for Compose's column and row layouts under their obfuscated names: their measure
// policies name the node they are set on.
package q

object i_2 {
    val f: Any = "SpaceBetween"
}

object p_2 {
    /** The column's measure policy. */
    fun a(composer: F.q_2): Any = "Column"
}

object L_2 {
    /** The row's measure policy. */
    fun a(horizontal: Any, vertical: Any, composer: F.q_2, changed: Int): Any = "Row"
}

/** The scope of a column. */
object s_2
