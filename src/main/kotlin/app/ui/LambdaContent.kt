/*
 * Implements a three-argument composable body whose kind selects what it emits. Kind 0 casts
 * content to InfoItem and action to a click handler, then emits a column holding a row (title text
 * and an icon button) followed by the body text. Any other kind casts content to an h0_2 state and
 * action to a d0_2 holding the selected Option, then emits one Q0_2 segment per Option entry.
 * Scope, composer and flags all arrive untyped, so a kind paired with the wrong content or action
 * throws ClassCastException.
 */
package app.ui

import C.B0_2
import C.E1_2
import C.N1_2
import C.O1_2
import C.Q0_2
import C.T0_2
import C.U0_2
import F.d0_2
import F.h0_2
import Y.H_2
import app.options.Option
import app.options.OptionLambdas
import app.options.SelectOption
import q.L_2

class LambdaContent(
    private val content: Any,
    private val kind: Int,
    private val action: Any,
) : (Any?, Any?, Any?) -> Any {

    /**
     * Both branches return Unit; the Any return type only satisfies the function type.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val cardScope = scope as q.s_2
                val composer = composerArg as F.q_2
                val changed = (changedArg as Number).toInt()
                // With changed = 16 the mask gives 16, and if composer.y() is true only
                // composer.L() runs; changed = 17 masks to 17, so the whole column is emitted.
                if ((changed and 0x11) == 16 && composer.y()) {
                    composer.L()
                } else {
                    val modifier = R.l_2.a
                    // Column: measure policy, node, locals, key hash and modifier
                    val columnPolicy = q.p_2.a(composer)
                    val columnKeyHash = composer.N_3
                    val columnLocals = composer.m()
                    val columnModifier = R.a_2.d(composer, modifier)
                    val nodeFactory = q0.j_2.b
                    // The column and the row follow the same order: U(), then l(nodeFactory) when
                    // M is true or d0() otherwise, then the setters for measure policy, locals,
                    // key hash and modifier.
                    composer.U()
                    if (composer.M) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy = q0.j_2.f
                    F.e_2.Q(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = q0.j_2.e
                    F.e_2.Q(setLocals, composer, columnLocals)
                    val setKeyHash = q0.j_2.g
                    // The key hash setter runs only when M is true or H() returns something other
                    // than the captured hash.
                    if (composer.M || composer.H() != columnKeyHash) {
                        F.m_2.q(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = q0.j_2.d
                    F.e_2.Q(setModifier, composer, columnModifier)
                    // Row with the title and the action button
                    val centerVertically = R.b_2.p
                    val spaceBetween = q.i_2.f
                    val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                    val rowPolicy = L_2.a(spaceBetween, centerVertically, composer, 54)
                    val rowKeyHash = composer.N_3
                    val rowLocals = composer.m()
                    val rowModifier = R.a_2.d(composer, fillMaxWidth)
                    composer.U()
                    if (composer.M) {
                        composer.l(nodeFactory)
                    } else {
                        composer.d0()
                    }
                    F.e_2.Q(setMeasurePolicy, composer, rowPolicy)
                    F.e_2.Q(setLocals, composer, rowLocals)
                    if (composer.M || composer.H() != rowKeyHash) {
                        F.m_2.q(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    F.e_2.Q(setModifier, composer, rowModifier)
                    // This cast needs kind 0 to be built with an InfoItem as content.
                    val item = content as InfoItem
                    val title = item.title
                    val typography = O1_2.a
                    val titleStyle = (composer.k(typography) as N1_2).h
                    // The same 16f goes to the title's padding call and to three of the four
                    // values in the body's padding call.
                    val padding = 16f
                    E1_2.b(
                        title,
                        androidx.compose.foundation.layout.b_2.i(modifier, padding, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 48, 0, 65532,
                    )
                    val buttonModifier = androidx.compose.foundation.layout.b_2.f(4f)
                    val icon = CardLambdas.actionIcon
                    // This cast needs action to be a no-argument function for kind 0.
                    B0_2.e(action as () -> Unit, buttonModifier, false, null, null, icon, composer, 196656, 28)
                    // The two q(true) calls mirror the two U() calls in reverse: this one follows
                    // the title and button, and the last one follows the body text.
                    composer.q(true)
                    // Horizontally scrollable body text
                    val bodyStyle = (composer.k(typography) as N1_2).j
                    val bodyModifier = androidx.compose.foundation.layout.b_2.i(fillMaxWidth, padding, 0.0f, padding, padding, 2)
                    val scrollState = b2.l_2.V(composer)
                    val scrollingModifier = R.a_2.b(
                        bodyModifier,
                        androidx.compose.foundation.e_2(scrollState, false, null, true, false),
                    )
                    E1_2.b(
                        item.body, scrollingModifier,
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 0, 65532,
                    )
                    composer.q(true)
                }
                return Unit
            }

            else -> {
                val rowScope = scope as U0_2
                val composer = composerArg as F.q_2
                val changed = (changedArg as Number).toInt()
                // When the bits with values 2 and 4 are both clear, dirty gains 4 if
                // composer.f(rowScope) is true and 2 otherwise; changed = 0 becomes 4 or 2, while
                // changed = 6 stays 6.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(rowScope)) 4 else 2) else changed
                // The bypass matches kind 0 but uses mask 0x13: dirty = 18 qualifies and dirty = 4
                // does not.
                if ((dirty and 0x13) == 18 && composer.y()) {
                    composer.L()
                } else {
                    for (option in Option.entries) {
                        // Enum entries are distinct, so exactly one segment is selected; a null
                        // value throws at the cast.
                        val selected = option == (action as d0_2).value as Option
                        composer.R(1985564682)
                        val state = content as h0_2
                        val invalid = composer.f(state) or composer.f(option)
                        // The stored handler is reused unless composer.f returns true for state or
                        // option, or the stored value equals F.l_2.a; in either case a new
                        // SelectOption is created and stored with a0.
                        var onClick = composer.H()
                        if (invalid || onClick == F.l_2.a) {
                            onClick = SelectOption(option, state)
                            composer.a0(onClick)
                        }
                        val onClickAction = onClick as () -> Unit
                        composer.q(false)
                        val ordinal = option.ordinal
                        val count = Option.entries.size
                        val baseShape = T0_2.a(5, composer)
                        val cornerShape = baseShape as t.d_2
                        var shape: Y.L_2 = cornerShape
                        // First and last segments keep only their outer corners
                        if (count != 1) {
                            if (ordinal == 0) {
                                shape = t.d_2.a(
                                    cornerShape, null,
                                    t.b_2(0.0f), t.b_2(0.0f),
                                    null, 9,
                                )
                            } else if (ordinal == count - 1) {
                                shape = t.d_2.a(
                                    cornerShape, t.b_2(0.0f),
                                    null, null, t.b_2(0.0f),
                                    6,
                                )
                            } else {
                                shape = H_2.a_3
                            }
                        }
                        val icon = OptionLambdas.icon
                        // Each label is a kind-2 ContentLambda bound to its option.
                        val label = N.b_2.c(-856011988, ContentLambda(2, option), composer)
                        // Because and and or bind equally from the left, the flags are (dirty and
                        // 0xE) or 0x30000000; dirty = 4 gives 0x30000004.
                        Q0_2.a(
                            rowScope, selected, onClickAction, shape, null,
                            false, null, null, null, icon,
                            label, composer, dirty and 0xE or 0x30000000,
                            6,
                        )
                    }
                }
                return Unit
            }
        }
    }
}
