/*
 * Gson request body for an invite email: the address, the guide id and the optional group ids,
 * introduction and support email. The optional fields default to empty values but may be set to
 * null.
 */
package com.sydato.android.admin.guideinvite.model

import com.google.gson.annotations.SerializedName

data class GuideInviteEmailBody(
    @SerializedName("email") val email: String,
    @SerializedName("guide") val guideId: Int,
    @SerializedName("groups") var groups: List<Int>? = mutableListOf(),
    @SerializedName("customized_introduction") var customizedIntroduction: String? = "",
    @SerializedName("customized_support_email") var customizedSupportEmail: String? = ""
)
