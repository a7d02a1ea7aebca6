/*
 * Caches one created value per scope key in a HashMap guarded by the instance lock, so
 * create(scope) runs while other gets wait. Scopes are matched by equals and hashCode, so a value
 * is reused only when the scope type implements both.
 */
package com.sydato.util.lazy;

import java.util.HashMap;
import java.util.Map;

/**
 * One lazily made value per scope, for example per guide. A null result is not kept, so the next
 * get for that scope tries again.
 */
public abstract class ScopedLazy<T, S> {
    private final Map<S, T> values = new HashMap<>();

    protected abstract T create(S scope);

    public synchronized T get(S scope) {
        T value = values.get(scope);
        if (value == null) {
            value = create(scope);
            if (value != null) {
                values.put(scope, value);
            }
        }
        return value;
    }

    /**
     * Drops the value of one scope, so the next get makes it again.
     */
    public synchronized void clear(S scope) {
        values.remove(scope);
    }
}
