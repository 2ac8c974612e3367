/*
 * Writes one message type's fields through a FieldWriter; SchemaRegistry maps each message class
 * to its schema.
 */
package com.google.protobuf;

/**
 * The schema of one message type: writes a message's fields, skipping those at their defaults.
 */
public interface FieldSchema {
    void writeTo(Object message, FieldWriter writer);
}
