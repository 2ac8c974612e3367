/*
 * A single shared ConcurrentHashMap from message class to FieldSchema; PreferencesMessage fills
 * its entry from its static initializer.
 */
package com.google.protobuf;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The schema registry; each message class registers its schema when it is loaded.
 */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    private final ConcurrentHashMap<Class<?>, FieldSchema> schemas = new ConcurrentHashMap<>();

    public void register(Class<?> messageClass, FieldSchema schema) {
        // A second registration for the same class replaces the first.
        this.schemas.put(messageClass, schema);
    }

    public FieldSchema schemaFor(Class<?> messageClass) {
        // Null until the class has been loaded and has registered.
        return this.schemas.get(messageClass);
    }
}
