/*
 * Builds an Update by pairing the rows a Filter returns for a version with the current version
 * from a VersionProvider. Both collaborators are fixed at construction and asked again on every
 * generate call. The since argument goes to the filter unchanged, and the returned Update carries
 * the provider's version, not the since value.
 */
package com.sydato.sync.syncables.local;

import com.sydato.sync.syncables.Update;
import com.sydato.sync.syncables.UpdateGenerator;

/**
 * The local rows changed since a version, with the newest local version.
 */
public class LocalUpdateGenerator<T> implements UpdateGenerator<T> {
    private final Filter<T> filter;
    private final VersionProvider versionProvider;

    public LocalUpdateGenerator(Filter<T> filter, VersionProvider versionProvider) {
        this.filter = filter;
        this.versionProvider = versionProvider;
    }

    /**
     * The version is read before the rows, so a row changed in between is sent again next time
     * rather than skipped.
     */
    @Override
    public Update<T> generate(long since) {
        long version = versionProvider.getVersion();
        return new Update<>(filter.getChangedSince(since), version);
    }
}
