/*
 * Sends a details or redeem request through GuideApi and, when the callback runs, routes the
 * outcome to one Listener method. A successful body goes through onGuide, which checks the app
 * version first and then the invite and login gates. An error status goes through onErrorCode,
 * where the same status means different things for a redeem than for a lookup. Each callback
 * captures its own isRedeeming flag.
 */
package com.sydato.android.home.util

import android.content.Context
import com.google.gson.JsonParseException
import com.sydato.android.home.GuideApi
import com.sydato.android.util.GuideVersionUtil
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Fetches a guide's details (by id, or by the passphrase that unlocks it) and tells the listener
 * which way the download flow goes on: details, invite, passphrase, login, app upgrade or an error.
 */
class GuideDetailsInteractor(
    private val context: Context,
    private val api: GuideApi,
    private val listener: Listener,
) {

    interface Listener {
        fun onAppUpgradeRequired()
        fun onGuideAccessRejected()
        fun onGuideDetailsFetched(details: HomeGuide)
        fun onInvalidRedeemCode()
        fun onLoginRequired()
        fun onNetworkError()
        fun onRateLimitedError()
        fun onStartInviteFlow(details: HomeGuide)
        fun onStartPassphraseFlow()
        fun onUnknownError()
    }

    fun getGuideDetails(guideId: Int, spaceUid: String?) {
        api.getGuideDetails(guideId, spaceUid).enqueue(callback(isRedeeming = false))
    }

    fun redeemGuide(redeemCode: String, spaceUid: String?) {
        api.redeemGuide(redeemCode, spaceUid).enqueue(callback(isRedeeming = true))
    }

    /**
     * A new callback is made per request so that the flag belongs to that request. A success
     * status with a null body is treated as an error.
     */
    private fun callback(isRedeeming: Boolean) = object : Callback<HomeGuide> {
        override fun onResponse(call: Call<HomeGuide>, response: Response<HomeGuide>) {
            val guide = response.body()
            if (response.isSuccessful && guide != null) {
                onGuide(guide)
            } else {
                onErrorCode(response, isRedeeming)
            }
        }

        override fun onFailure(call: Call<HomeGuide>, t: Throwable) {
            // IOException, such as a lost connection or a timeout, becomes a network error; any
            // other throwable becomes an unknown error.
            if (t is IOException) listener.onNetworkError() else listener.onUnknownError()
        }
    }

    private fun onGuide(guide: HomeGuide) {
        // The version check comes first, so a guide this app cannot open never reaches the invite
        // or login flows.
        if (GuideVersionUtil.needsAppUpgrade(context, guide)) {
            listener.onAppUpgradeRequired()
            return
        }
        // A preview guide that names no space belongs to the current one.
        if (guide.isPreview && guide.spaces.isNullOrEmpty()) {
            guide.spaces = arrayListOf(SpacesManager.get().currentSpace.toSubspace())
        }
        // Previews skip the invite and login gates.
        when {
            // Order matters here: a guide that is both invite-only and login-required starts the
            // invite flow, and login is checked only for guides that need no invite.
            guide.isInviteOnly && !guide.isPreview -> listener.onStartInviteFlow(guide)
            guide.isLoginRequired && !BaseSessionState.getInstance().isUserLoggedIn && !guide.isPreview ->
                listener.onLoginRequired()
            else -> listener.onGuideDetailsFetched(guide)
        }
    }

    private fun onErrorCode(response: Response<HomeGuide>, isRedeeming: Boolean) {
        when (response.code()) {
            // When redeeming, a 400 status means a bad passphrase; for a lookup by id it is an
            // unknown error.
            400 -> if (isRedeeming) listener.onInvalidRedeemCode() else listener.onUnknownError()
            401 -> listener.onGuideAccessRejected()
            // The forbidden answer carries the guide that needs an invite.
            403 -> {
                // A missing body, or one that is not valid JSON for a guide, ends as an unknown
                // error.
                val guide = try {
                    response.errorBody()?.string()?.let { RetrofitProvider.getGson().fromJson(it, HomeGuide::class.java) }
                } catch (e: JsonParseException) {
                    null
                }
                when {
                    guide == null -> listener.onUnknownError()
                    GuideVersionUtil.needsAppUpgrade(context, guide) -> listener.onAppUpgradeRequired()
                    else -> listener.onStartInviteFlow(guide)
                }
            }
            // A 404 on a lookup by id starts the passphrase flow; on a redeem it means the code
            // matched nothing.
            404 -> if (isRedeeming) listener.onInvalidRedeemCode() else listener.onStartPassphraseFlow()
            429 -> listener.onRateLimitedError()
            else -> listener.onUnknownError()
        }
    }
}
