/*
 * Gson maps these fields to target_id and guide_id, and guideId may be null.
 */
package com.sydato.android.rest.payload

import com.google.gson.annotations.SerializedName

data class CreateChannelBody(
    @SerializedName("target_id") val targetUserId: Int,
    @SerializedName("guide_id") val guideId: Int?,
)
