/*
 * Gson request body for reporting an account, with both ids sent as strings.
 */
package com.sydato.attendees.blocklist.data

import com.google.gson.annotations.SerializedName

data class ReportPayload(
    @SerializedName("guide_id")
    var guideId: String?,
    @SerializedName("account_id")
    var accountId: String
) {
    /**
     * A null guide id stays null instead of becoming text.
     */
    constructor(
        guideId: Long?,
        accountId: Int
    ) : this(guideId?.toString(), accountId.toString())
}
