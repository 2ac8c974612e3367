/*
 * Waits delayMillis in two delays, then fails any continuation parked on the gesture scope with
 * PointerTimeoutException.
 */
package app.input

class TimeoutEffect(
    private val delayMillis: Long,
    private val owner: GestureScope,
) {
    suspend fun run() {
        kotlinx.coroutines.delay(delayMillis - 1L)
        kotlinx.coroutines.delay(1L)
        val deferred = owner.resultDeferred
        if (deferred != null) {
            deferred.resumeWith(Result.failure(PointerTimeoutException(delayMillis)))
        }
    }
}
