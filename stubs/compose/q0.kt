// Stand-in for Compose's UI nodes under their obfuscated names: the node factory and the setters
// applied to a new node, and a node's view configuration.
package q0

import F.q_2

object j_2 {
    val b: () -> q_2.Node = { q_2.Node() }
    val d: (q_2.Node, Any?) -> Unit = { node, modifier -> node.properties["modifier"] = modifier }
    val e: (q_2.Node, Any?) -> Unit = { node, locals -> node.properties["locals"] = locals }
    val f: (q_2.Node, Any?) -> Unit = { node, policy -> node.label = policy.toString() }
    val g: (q_2.Node, Any?) -> Unit = { node, hash -> node.properties["keyHash"] = hash }
}

/** The layout node of an element; x is its view configuration. */
object f_2 {
    val x = r0.S0_2()

    fun u(node: Any): f_2 = this
}
