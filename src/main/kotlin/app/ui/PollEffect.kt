/*
 * Collects the flow with collectLatest, and one ThrottleEffect with a single shared flag serves
 * every value.
 */
package app.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest

class PollEffect(
    private val flow: p.j_2,
    private val onCollect: () -> Unit,
) {
    suspend fun run() =
        flow.a.collectLatest(ThrottleEffect(Ref.BooleanRef(), onCollect)::collect)
}
