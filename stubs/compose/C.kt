// Stand-in for the Compose Material components under their obfuscated names: text, icon button and
// segmented button add leaves to the composer's tree.
package C

import F.q_2

/** Icon button: a node with onClick that holds its content. */
object B0_2 {
    /**
     * enabled is ignored, so onClick is kept even when it is false. The Compose icon button
     * ignores clicks while disabled.
     */
    fun e(onClick: () -> Unit, modifier: Any?, enabled: Boolean, colors: Any?, interactionSource: Any?, content: (Any?, Any?) -> Any?, composer: q_2, changed: Int, defaults: Int) {
        composer.U()
        composer.l { q_2.Node("IconButton", onClick = onClick) }
        content(composer, 0)
        composer.q(true)
    }
}

/** Text: a leaf with its text. */
object E1_2 {
    fun b(
        text: String, modifier: Any?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, fontFamily: Any?,
        letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
        minLines: Int, onLayout: Any?, style: Any?, composer: q_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Only the text is kept. Compose would apply the styling arguments.
        composer.leaf(q_2.Node("Text", text = text))
    }
}

/** Segmented button: a node with its selected flag and onClick that holds its icon and label. */
object Q0_2 {
    fun a(
        scope: U0_2, selected: Boolean, onClick: () -> Unit, shape: Y.L_2, modifier: Any?, enabled: Boolean, colors: Any?,
        border: Any?, interactionSource: Any?, icon: (Any?, Any?) -> Any?, label: Any, composer: q_2, changed: Int, defaults: Int,
    ) {
        composer.U()
        composer.l { q_2.Node("SegmentedButton", selected = selected, onClick = onClick).also { it.properties["shape"] = shape } }
        icon(composer, 0)
        @Suppress("UNCHECKED_CAST")
        (label as (Any?, Any?) -> Any?)(composer, 0)
        composer.q(true)
    }
}

/** The typography: h titles, j body text. */
class N1_2 {
    val h: Any = "title"
    val j: Any = "body"
}

object O1_2 {
    val a: F.d0_2 = F.h0_2(N1_2())
}

object T0_2 {
    /** The segment shape: every corner rounded. */
    fun a(defaults: Int, composer: q_2): Y.L_2 = t.d_2(t.b_2(4f), t.b_2(4f), t.b_2(4f), t.b_2(4f))
}

/** The scope of a segmented button row. */
object U0_2
