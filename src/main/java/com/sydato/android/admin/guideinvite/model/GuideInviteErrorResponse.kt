/*
 * Gson model that reads the numeric error_code from an invite error response.
 */
package com.sydato.android.admin.guideinvite.model

import com.google.gson.annotations.SerializedName

class GuideInviteErrorResponse(
    @SerializedName("error_code") val errorCode: Int
)
