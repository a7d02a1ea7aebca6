/*
 * Holds the sid string that Gson reads from a channel-creation response.
 */
package com.sydato.android.rest.response

import com.google.gson.annotations.SerializedName

data class CreateChannelResponse(
    @SerializedName("sid")
    val sid: String,
)
