/*
 * Gson maps a JSON body with the keys error_msg and context into this model.
 */
package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

data class MagicLinkTokenErrorResponse(
    @SerializedName("error_msg") val errorMsg: String,
    @SerializedName("context") val magicLinkTokenContext: MagicLinkTokenContext
) {
    /**
     * The context object is nested so that its keys map onto typed fields.
     */
    data class MagicLinkTokenContext(
        @SerializedName("guide_id") val guideId: Int,
        @SerializedName("space_uid") val spaceUid: String,
    )
}
