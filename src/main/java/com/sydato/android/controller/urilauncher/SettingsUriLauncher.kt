/*
 * Routes a settings link to the settings screen: the link string passes through unchanged as the
 * launch object, and the intent opens the settings activity without reading the link.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import com.sydato.android.app.activity.settings.SettingsActivity
import com.sydato.util.router.UriLauncher

class SettingsUriLauncher(uriString: String) : InternalUriLauncher<String>(uriString) {

    /**
     * Nothing is parsed out of the link, so the launch object equals the input string.
     */
    override fun parseLaunchObject(uriString: String, context: Context): String {
        return uriString
    }

    // Settings links are always rejected in this build.
    @Throws(UriLauncher.ValidationException::class)
    override fun validateInternal(uriString: String, context: Context) {
        throw UriLauncher.ValidationException("Only debug builds can have access to this!")
    }

    /**
     * The link and its parameters are ignored; only the context is used to build the intent.
     */
    override fun getBaseIntent(uriString: String, context: Context): Intent {
        return SettingsActivity.getIntent(context)
    }
}
