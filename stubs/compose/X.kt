// Stand-in for Compose's Size under its obfuscated name.
package X

object f_2 {
    fun d(size: Long): Float = Float.fromBits((size shr 32).toInt())

    fun b(size: Long): Float = Float.fromBits(size.toInt())
}
