/*
 * Staleness rule for the data a Persister holds; Permanent always answers false, so under it data
 * never counts as stale.
 */
package com.sydato.repository;

/**
 * Decides whether the data a Persister holds may still be served instead of fetching again.
 */
public interface MemoryPolicy {
    boolean isStale(Persister<?, ?> persister);

    /**
     * Cached data never goes stale.
     */
    class Permanent implements MemoryPolicy {
        @Override
        public boolean isStale(Persister<?, ?> persister) {
            return false;
        }
    }
}
