/*
 * Thin helpers over Kotlin's runtime null check, plus a way to throw any Throwable without
 * declaring it.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        // Throws when value is null, with a message naming the parameter.
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Throws e as it is, checked or not, as compiled suspend functions do; the return type lets a
     * caller write {@code throw Checks.rethrow(e)}.
     */
    public static RuntimeException rethrow(Throwable e) {
        throw Checks.<RuntimeException>throwAs(e);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E throwAs(Throwable e) throws E {
        // The cast to E is erased, so nothing is checked at run time and e leaves with its own
        // class.
        throw (E) e;
    }
}
