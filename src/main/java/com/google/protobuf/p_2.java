package com.google.protobuf;

public abstract class p_2 {
    /**
     * Merges the fields of message that are not at their defaults into this builder.
     */
    public abstract p_2 d(Object message);
}
