/*
 * Holds one page of a paged list as Gson reads it; the fields are protected so that subclasses
 * such as MetadataPaginatedResponse can reach them.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list endpoint; next and previous are full URLs of the neighbouring pages, null at
 * either end.
 */
public class PaginatedResponse<T> {
    @SerializedName("count")
    protected int count;
    @SerializedName("next")
    protected String next;
    @SerializedName("previous")
    protected String previous;
    @SerializedName("results")
    protected List<T> results;

    public int getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    /**
     * Null when the response carried no results key.
     */
    public List<T> getResults() {
        return results;
    }
}
