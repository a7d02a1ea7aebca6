/*
 * Stores, in its own preferences file, whether the user hid the request-location card. The key is
 * private and only ever written as true here, so nothing in this object unhides the card.
 */
package com.sydato.android.home.util

import android.content.Context
import com.sydato.util.SharedPreferencesUtil

/**
 * Home screen choices the user made that outlive the screen.
 */
object HomePreferencesUtil {

    private const val FILE = "home_preferences"
    private const val KEY_REQUEST_LOCATION_ACCESS_CARD_HIDDEN = "request_location_access_card_hidden"

    /** The request-location card is shown until the user hides it. */
    @JvmStatic
    fun shouldShowRequestLocationAccessCard(context: Context): Boolean =
        !SharedPreferencesUtil.getBooleanPreference(context, FILE, KEY_REQUEST_LOCATION_ACCESS_CARD_HIDDEN)

    @JvmStatic
    fun persistRequestLocationAccessCardWasHidden(context: Context) {
        SharedPreferencesUtil.setPreference(context, FILE, KEY_REQUEST_LOCATION_ACCESS_CARD_HIDDEN, true,
            SharedPreferencesUtil.PREF_TYPE.BOOLEAN)
    }
}
