/*
 * Keeps named values in a map: add stores or replaces the value under a key, and get returns it,
 * or null for a key never added.
 */
package com.sydato.persistence.cache;

import java.util.HashMap;

/**
 * Named values a cache keeps about itself (its version, when it was last checked), stored in the
 * cache next to its entries.
 */
public class CacheMetadata {
    private HashMap<String, Object> values = new HashMap<>();

    public void add(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
