/*
 * Applies one of two steps while collecting upstream, chosen by mode: 1 installs capture as a
 * catch handler, and any other mode feeds each value through PreferenceReader.
 */
package flows

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import lambdas.PreferenceReader

/**
 * One step over upstream: mode 1 catches upstream's failures with capture as the handler (Kotlin,
 * as Java can't name catch); mode 5 maps each message to UserPreferences.
 */
class TransformedFlow(
    private val upstream: ValueFlow,
    private val mode: Int,
    private val capture: Any?,
) : ValueFlow {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any>) = when (mode) {
        // catch sees only upstream's exceptions; one thrown by collector itself passes through
        // unhandled.
        1 -> upstream.catch(capture as suspend FlowCollector<Any>.(Throwable) -> Unit).collect(collector)
        else -> upstream.collect(PreferenceReader(collector as FlowCollector<Any?>))
    }
}
