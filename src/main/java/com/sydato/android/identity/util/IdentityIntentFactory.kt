/*
 * Builds intents that open IdentityActivity on its scan-code page by taking the base intent from
 * NewIntentFactory and adding the page extra.
 */
package com.sydato.android.identity.util

import android.content.Context
import android.content.Intent

import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.NewIntentFactory
import com.sydato.android.identity.IdentityActivity

class IdentityIntentFactory : NewIntentFactory(IdentityActivity::class.java) {
    override fun createBaseIntent(uri: GuideUri?, context: Context?): Intent {
        // The superclass builds the intent for IdentityActivity from the optional uri and context,
        // and only the extra is added here.
        val intent = super.createBaseIntent(uri, context)
        intent.putExtra(IdentityActivity.CURRENT_PAGE_KEY, IdentityActivity.PAGE_SCAN_CODE)
        return intent
    }
}
