package com.google.protobuf;

public abstract class MessageBuilder {
    /**
     * Merges the fields of message that are not at their defaults into this builder.
     */
    public abstract MessageBuilder mergeFrom(Object message);
}
