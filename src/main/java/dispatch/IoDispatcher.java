/*
 * A CoroutineDispatcher that hands every block to Dispatchers.IO, so work dispatched through it
 * runs on that shared pool.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher extends CoroutineDispatcher {
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Dispatchers.getIO().dispatch(context, block);
    }

    public CoroutineContext.Element getElement(CoroutineContext.Key key) {
        // Inherited context lookup: gives this dispatcher for a key it matches, otherwise null.
        return get(key);
    }
}
