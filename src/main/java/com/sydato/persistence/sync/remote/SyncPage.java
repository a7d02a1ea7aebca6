/*
 * Gson target for both sync endpoints: the JSON fields version and results fill the two private
 * fields, and a response without version leaves it at 0.
 */
package com.sydato.persistence.sync.remote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a sync request: the rows changed after the version asked for (or the rows
 * it accepted), and the version the server has reached.
 */
public class SyncPage<T> {
    @SerializedName("version")
    private long version;
    @SerializedName("results")
    private List<T> results;

    public long getVersion() {
        return version;
    }

    public List<T> getResults() {
        return results;
    }
}
