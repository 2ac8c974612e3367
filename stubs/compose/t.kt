// Stand-in for Compose's corner shapes under their obfuscated names.
package t

/** A corner's size in dp. */
data class b_2(val size: Float)

/** A shape with four corners. */
data class d_2(val topStart: b_2, val topEnd: b_2, val bottomEnd: b_2, val bottomStart: b_2) : Y.L_2 {
    companion object {
        /** A copy of shape with the corners given; a null corner stays as it is. */
        fun a(shape: d_2, topStart: b_2?, topEnd: b_2?, bottomEnd: b_2?, bottomStart: b_2?, defaults: Int) =
            d_2(topStart ?: shape.topStart, topEnd ?: shape.topEnd, bottomEnd ?: shape.bottomEnd, bottomStart ?: shape.bottomStart)
    }
}
