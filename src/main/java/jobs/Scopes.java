/*
 * Builds ContextScope instances through the kotlinx CoroutineScope factory.
 */
package jobs;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScopeKt;

import scopes.ContextScope;

public final class Scopes {
    private Scopes() {
    }

    /**
     * A scope over context, with a new Job added when context has none.
     */
    public static ContextScope scopeOf(CoroutineContext context) {
        // The kotlinx scope is dropped once its context is read; the ContextScope holds that same
        // context, Job included.
        return new ContextScope(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext());
    }
}
