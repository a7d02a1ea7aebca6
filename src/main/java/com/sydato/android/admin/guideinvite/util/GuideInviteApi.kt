package com.sydato.android.admin.guideinvite.util

import okhttp3.ResponseBody
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.admin.guideinvite.model.GuideInviteEmailBody
import com.sydato.models.GBPermission
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.UsesGuidePermissions
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints for inviting attendees to a guide. Both calls use builder auth and require
 * the guide-invite permission. getGroups sends the guide id as the "guide" query parameter.
 */
interface GuideInviteApi {

    /**
     * Returns all the groups associated with this guide
     *
     * @param guideId
     * @return the list of all the groups associated with this guide
     */
    @BuilderAuthAPI
    @GET("api/mobile-admin/v1/attendee-groups/")
    @UsesGuidePermissions(permissions = [GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE])
    fun getGroups(@Query("guide") guideId: Int): Call<MutableList<AdminInviteGroup>>

    /**
     * Posts a model of an "invite attendee by email" request to a rest endpoint.
     *
     * @param guideInviteEmailBody the model to post
     * @return the response to the request
     */
    @BuilderAuthAPI
    @POST("api/mobile-admin/v1/email-invites/")
    @UsesGuidePermissions(permissions = [GBPermission.MOBILE_ADMIN_GUIDE_INVITE_ATTENDEE])
    fun sendEmail(@Body guideInviteEmailBody: GuideInviteEmailBody): Call<ResponseBody>
}
