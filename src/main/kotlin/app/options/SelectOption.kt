/*
 * Invoking it stores option into state, replacing any earlier choice.
 */
package app.options

/** Makes option the state's value. */
class SelectOption(
    private val option: Option,
    private val state: F.h0_2,
) : () -> Unit {
    override fun invoke() {
        state.value = option
    }
}
