package com.google.protobuf;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The schema registry; each message class registers its schema when it is loaded.
 */
public final class K_2 {
    public static final K_2 c = new K_2();
    private final ConcurrentHashMap<Class<?>, M_2> schemas = new ConcurrentHashMap<>();

    public void register(Class<?> messageClass, M_2 schema) {
        this.schemas.put(messageClass, schema);
    }

    public M_2 a(Class<?> messageClass) {
        return this.schemas.get(messageClass);
    }
}
