package com.sydato.chat.util

import com.sydato.android.rest.payload.CreateChannelBody
import com.sydato.android.rest.response.CreateChannelResponse
import com.sydato.rest.rest.BuilderAuthAPI
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app server's chat endpoints.
 */
interface ChatApi {

    /**
     * Opens (or finds) the one-to-one chat channel of the signed-in user with the target user and
     * answers its sid.
     */
    @BuilderAuthAPI
    @POST("/service/v5/chat/channels/")
    fun createChannel(@Body body: CreateChannelBody): Call<CreateChannelResponse>
}
