/*
 * Gson fills id from the ping answer.
 */
package com.sydato.android.billing;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a ping: the id of the ping it took. */
public class PingResponse {
    /**
     * A String here, while PingData sends a Long id, so comparing them needs conversion: "42"
     * against 42L.
     */
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
