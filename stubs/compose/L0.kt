// Stand-in for Compose's Density under its obfuscated name: a() is the density, o() the font
// scale, and the conversions follow from them. Sizes pack two floats (width high), sp values
// hold their float in the low half.
package L0

/**
 * These sp values carry no unit type, and f0 checks none. Compose keeps the unit in the high half
 * and throws when converting a value that is not sp.
 */
interface b_2 {
    fun a(): Float

    fun o(): Float

    /** dp to px. */
    fun K(value: Float): Float = value * a()

    /** px to dp. */
    fun g0(value: Float): Float = value / a()

    /** px to dp. */
    fun d0(value: Int): Float = value / a()

    /** dp to whole px. */
    fun j(value: Float): Int = Math.round(K(value))

    /** DpSize to Size. */
    fun C(value: Long): Long = a.a_2.c(K(X.f_2.d(value)), K(X.f_2.b(value)))

    /** Size to DpSize. */
    fun I(value: Long): Long = a.a_2.c(g0(X.f_2.d(value)), g0(X.f_2.b(value)))

    /** dp to sp. */
    fun W(value: Float): Long = (value / o()).toRawBits().toLong()

    /** px to sp. */
    fun F(value: Float): Long = W(g0(value))

    /** sp to dp. */
    fun f0(value: Long): Float = Float.fromBits(value.toInt()) * o()

    /** sp to px. */
    fun L(value: Long): Float = K(f0(value))
}
