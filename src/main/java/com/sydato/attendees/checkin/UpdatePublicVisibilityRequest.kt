/*
 * Sends one Retrofit call per request and turns its outcome into onSuccess or onError. The base
 * onSuccess stores the returned attendee's checked-in flag as the user's visibility in this guide,
 * so an override must call super to keep that record. Each subclass chooses the call: reading the
 * state or sending a new one.
 */
package com.sydato.attendees.checkin

import android.content.Context
import com.sydato.android.rest.api.parseLegacyErrorResponse
import com.sydato.attendees.CurrentUserPublicVisibilityEvents
import com.sydato.attendees.PublicVisibilityApi
import com.sydato.models.Attendee
import com.sydato.models.LegacyErrorResponse
import com.sydato.rest.RequestQueue
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The requests that read or set whether the signed-in user is listed publicly among a guide's
 * attendees (PublicVisibilityApi). A successful answer records the user's visibility in the guide
 * (CurrentUserPublicVisibilityEvents); subclasses add to onSuccess and onError.
 */
abstract class UpdatePublicVisibilityRequest(protected val context: Context, protected val guideId: Int) : RequestQueue.Request {

    protected val api: PublicVisibilityApi = RetrofitProvider.newBuilderApi(PublicVisibilityApi::class.java)

    protected abstract fun call(): Call<Attendee>

    override fun send() {
        call().enqueue(object : Callback<Attendee> {
            override fun onResponse(call: Call<Attendee>, response: Response<Attendee>) {
                val attendee = response.body()
                // An error status and an empty body both go to onError, with the error body
                // parsed.
                if (response.isSuccessful && attendee != null) onSuccess(attendee) else onError(parseLegacyErrorResponse(response.errorBody()))
            }

            override fun onFailure(call: Call<Attendee>, t: Throwable) {
                // A call that got no usable response is reported as an unknown error.
                onError(LegacyErrorResponse.LegacyErrorUnknown())
            }
        })
    }

    open fun onSuccess(response: Attendee) {
        // The Int guide id is widened to Long, the key type that CurrentUserPublicVisibilityEvents
        // stores under.
        CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guideId.toLong(), response.isCheckedIn)
    }

    /**
     * Does nothing by default, so a failure leaves the stored visibility unchanged.
     */
    open fun onError(legacyErrorResponse: LegacyErrorResponse) {
    }

    /** Reads the user's visibility in the guide. */
    open class GetPublicVisibility(context: Context, guideId: Int) : UpdatePublicVisibilityRequest(context, guideId) {
        override fun call(): Call<Attendee> = api.getPublicVisibility(guideId)
    }

    /** Lists the user publicly in the guide, or takes them off the list. */
    open class SetPublicVisibility(context: Context, guideId: Int, private val publicVisibility: Boolean) :
        UpdatePublicVisibilityRequest(context, guideId) {
        override fun call(): Call<Attendee> = api.setPublicVisibility(guideId, PublicVisibilityApi.PublicVisibilityBody(publicVisibility))
    }
}
