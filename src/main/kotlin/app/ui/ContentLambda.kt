/*
 * A label lambda that hands option.name and the composer to C.E1_2.b, with every other argument
 * fixed. It ignores changed and returns Unit.
 */
package app.ui

import app.options.Option

/** A segment's label: the option's name. */
class ContentLambda(arity: Int, private val option: Option) : runtime.ArityLambda(arity), (Any?, Any?) -> Any {
    override fun invoke(composer: Any?, changed: Any?): Any {
        C.E1_2.b(
            option.name, R.l_2.a,
            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composer as F.q_2, 0, 0, 131070,
        )
        return Unit
    }
}
