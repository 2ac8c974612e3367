// Stand-in for Compose's Offset packing under its obfuscated name.
package a

object a_2 {
    /** x and y packed in one long, x in the high half. */
    fun c(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
