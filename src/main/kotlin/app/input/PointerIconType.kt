/*
 * Describes a pointer icon by an integer type, and two icons are equal only when their classes
 * match exactly and their types are equal.
 */
package app.input

class PointerIconType(
    val type: Int,
) : PointerIcon {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (PointerIconType::class.java != other?.javaClass) return false
        other as PointerIconType
        return type == other.type
    }

    /**
     * Returning type keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
