package com.google.protobuf;

import kotlin.ResultKt;

public final class O_2 {
    private O_2() {
    }

    public static void M(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
