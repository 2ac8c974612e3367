package com.google.protobuf;

import core.LazyValue;
import functions.NoArgFunction;

public final class c_2 {
    private c_2() {
    }

    public static LazyValue M(NoArgFunction initializer) {
        return new LazyValue(initializer);
    }
}
