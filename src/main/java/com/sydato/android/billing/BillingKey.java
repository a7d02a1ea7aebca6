/*
 * Gson fills the private field through reflection when it reads the register answer.
 */
package com.sydato.android.billing;

import com.google.gson.annotations.SerializedName;

/** The key the server gives a registered device; pings are sent under it. */
public class BillingKey {
    /**
     * Stays null when the server's JSON has no "key" member.
     */
    @SerializedName("key")
    private String key;

    public String getKey() {
        return key;
    }
}
