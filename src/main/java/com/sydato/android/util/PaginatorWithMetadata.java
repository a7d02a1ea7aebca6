/*
 * Extends BasePaginator with a hook that passes each first page's metadata to a listener that also
 * takes the base listener's events.
 */
package com.sydato.android.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.models.MetadataPaginatedResponse;

/**
 * A paginator whose pages carry information about the whole list (M); the listener gets the first
 * page's with each refresh.
 */
public class PaginatorWithMetadata<P extends MetadataPaginatedResponse<T, M>, T, M> extends BasePaginator<P, T> {

    public interface Listener<T, M> extends BasePaginator.Listener<T> {
        void onMetadataLoaded(@Nullable M metadata);
    }

    /**
     * The same object that is handed to the base class, kept here with its wider type so
     * onMetadataLoaded can be called.
     */
    private final Listener<T, M> listener;

    public PaginatorWithMetadata(PaginatorAdapter<P, T> adapter, Listener<T, M> listener, int threshold) {
        super(adapter, listener, threshold);
        this.listener = listener;
    }

    @Override
    protected void onFirstPage(@NonNull P page) {
        // Metadata may be null and is passed on unchanged.
        listener.onMetadataLoaded(page.getMetadata());
    }
}
