/*
 * The JSON body of BillingApi.register; Gson writes the three final fields under their serialized
 * names.
 */
package com.sydato.android.billing;

import com.google.gson.annotations.SerializedName;

/** A device's registration for a billing key. */
public class RegisterPayload {
    @SerializedName("app_id")
    final String appId;
    @SerializedName("platform")
    final String platform;
    @SerializedName("registered_at")
    final String registeredAt;

    /**
     * Package-private, so RegisterPayloadFactory in this package is its builder.
     */
    RegisterPayload(String appId, String platform, String registeredAt) {
        this.appId = appId;
        this.platform = platform;
        this.registeredAt = registeredAt;
    }
}
