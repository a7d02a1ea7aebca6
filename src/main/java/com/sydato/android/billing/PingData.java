/*
 * The JSON body of BillingApi.ping: Gson writes each final field under its @SerializedName, and
 * PingDataFactory is the only builder shown.
 */
package com.sydato.android.billing;

import com.google.gson.annotations.SerializedName;

/** One guide session as a ping sends it; the server answers with the id it took. */
public class PingData {
    /**
     * Boxed Long, so the field can be null, unlike a primitive.
     */
    @SerializedName("id")
    final Long id;
    @SerializedName("key")
    final String key;
    @SerializedName("app_id")
    final String appId;
    @SerializedName("user_id")
    final String userId;
    @SerializedName("space_uid")
    final String spaceUid;
    @SerializedName("product_identifier")
    final String productIdentifier;
    @SerializedName("start_time")
    final String startTime;

    /**
     * Package-private: only code in the billing package can build a ping body.
     */
    PingData(Long id, String key, String appId, String userId, String spaceUid, String productIdentifier, String startTime) {
        this.id = id;
        this.key = key;
        this.appId = appId;
        this.userId = userId;
        this.spaceUid = spaceUid;
        this.productIdentifier = productIdentifier;
        this.startTime = startTime;
    }
}
