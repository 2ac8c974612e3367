/*
 * Names a continuation type that can be resumed with any Object value.
 */
package suspension;

import kotlin.coroutines.Continuation;

public interface Resumable extends Continuation<Object> {
}
