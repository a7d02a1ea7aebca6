/*
 * Subclasses choose the metadata type M and how getMetadata supplies it.
 */
package com.sydato.models;

/**
 * A page that also carries information about the whole list, such as a total.
 */
public abstract class MetadataPaginatedResponse<T, M> extends PaginatedResponse<T> {

    public abstract M getMetadata();
}
