/*
 * Holds one shared icon lambda for a segment that ignores its second argument.
 */
package app.options

object OptionLambdas {
    /** A segment's icon: blank. */
    val icon: (Any?, Any?) -> Any? = { composer, _ -> (composer as F.q_2).leaf(F.q_2.Node("Icon")) }
}
