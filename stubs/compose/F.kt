// Stand-in for the Compose runtime (composer, state, updaters) under its obfuscated names.
package F

/**
 * The composer: keeps the tree of nodes it is given and the remembered values across
 * compositions; toString prints the tree. Nothing is drawn.
 */
class q_2 {
    /** A layout node, or a leaf that keeps its text, selected flag and onClick. */
    class Node(var label: String = "", val text: String? = null, val selected: Boolean? = null, val onClick: (() -> Unit)? = null) {
        val children = mutableListOf<Node>()
        val properties = mutableMapOf<String, Any?>()
    }

    /**
     * Slots are matched by position alone, with no group key checked. Compose matches its slot
     * table by group keys.
     */
    private val slots = mutableListOf<Any?>()
    private var cursor = 0
    private val open = ArrayDeque<Node>()
    private val groupKeys = ArrayDeque<Int>()
    var root = Node()
        private set
    val current: Node get() = open.last()

    /** Inserting: no remembered value is left to read. */
    val M: Boolean get() = cursor >= slots.size

    /** The compound key hash of the groups entered. */
    val N_3: Int get() = groupKeys.hashCode()

    fun compose(content: (q_2) -> Unit) {
        cursor = 0
        root = Node()
        open.clear()
        open.addLast(root)
        content(this)
    }

    // Starts a node; l() or d0() opens it.
    fun U() {}

    fun l(factory: () -> Node) = push(factory())

    fun d0() = push(Node())

    fun leaf(node: Node) = current.children.add(node)

    private fun push(node: Node) {
        leaf(node)
        open.addLast(node)
    }

    fun R(key: Int) = groupKeys.addLast(key)

    /** Ends the open node when isNode, else the group last entered. */
    fun q(isNode: Boolean) {
        if (isNode) open.removeLast() else groupKeys.removeLast()
    }

    /** The next remembered value, or l_2.a while inserting. */
    fun H(): Any? = if (M) l_2.a else slots[cursor++]

    /** Remembers value in the slot H() last read, or in a new one while inserting. */
    fun a0(value: Any?) {
        if (M) slots.add(value).also { cursor++ } else slots[cursor - 1] = value
    }

    /** Remembers value; true when it differs from the one remembered before. */
    fun f(value: Any?): Boolean = (H() != value).also { if (it) a0(value) }

    // Nothing is skipped: every composition runs all of its content.
    fun y(): Boolean = false

    fun L() {}

    // No locals are provided; k() gives each local's own value.
    fun m(): Map<Any?, Any?> = emptyMap()

    fun k(local: Any?): Any? = (local as d0_2).value

    override fun toString(): String = buildString {
        fun print(node: Node, depth: Int) {
            append("  ".repeat(depth) + node.label + (node.text?.let { " \"$it\"" } ?: "") + (if (node.selected == true) " selected" else "") + "\n")
            node.children.forEach { print(it, depth + 1) }
        }
        root.children.forEach { print(it, 0) }
    }
}

/** A state holding a value. */
interface d0_2 {
    val value: Any?
}

/** A mutable state. */
class h0_2(override var value: Any?) : d0_2

/** The value of a slot that holds nothing yet. */
object l_2 {
    val a: Any = l_2
}

object e_2 {
    /** Applies setter to the open node. */
    fun Q(setter: (q_2.Node, Any?) -> Unit, composer: q_2, value: Any?) = setter(composer.current, value)
}

object m_2 {
    /** Remembers the key hash and applies setter with it. */
    fun q(hash: Int, composer: q_2, value: Int, setter: (q_2.Node, Any?) -> Unit) {
        composer.a0(hash)
        setter(composer.current, value)
    }
}
