/*
 * Gson request body for blocking a user, which sends ids as strings.
 */
package com.sydato.attendees.blocklist.data

import com.google.gson.annotations.SerializedName
import com.sydato.models.BlocklistUser

data class BlockPayload(
    @SerializedName("guide")
    var guideId: String,
    @SerializedName("user")
    var userId: String,
    @SerializedName("blacklist_type")
    var blacklistType: String
) {
    /**
     * Turns numeric ids into strings and always sets the blocked type.
     */
    constructor(
        guideId: Long?,
        userId: Int
    ) : this(guideId.toString(), userId.toString(), BlocklistUser.Type.BLOCKED.type)
}
