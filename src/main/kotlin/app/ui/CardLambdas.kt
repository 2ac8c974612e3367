/*
 * Holds one shared icon lambda for the card's action that ignores its second argument.
 */
package app.ui

object CardLambdas {
    /** The icon of the card's action: blank. */
    val actionIcon: (Any?, Any?) -> Any? = { composer, _ -> (composer as F.q_2).leaf(F.q_2.Node("Icon")) }
}
