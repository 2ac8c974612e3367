package com.google.protobuf;

/**
 * The schema of one message type: writes a message's fields, skipping those at their defaults.
 */
public interface M_2 {
    void g(Object message, z writer);
}
