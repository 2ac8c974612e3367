/*
 * Defers a NoArgFunction's result behind Kotlin's lazy, whose default mode locks during the first
 * computation.
 */
package core;

import functions.NoArgFunction;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Computes its value on the first getValue and keeps it; safe across threads.
 */
public final class LazyValue {
    private final Lazy<Object> lazy;

    public LazyValue(NoArgFunction initializer) {
        this.lazy = LazyKt.lazy(initializer::get);
    }

    public Object getValue() {
        // If the initializer throws, nothing is stored and the next getValue runs it again.
        return this.lazy.getValue();
    }
}
