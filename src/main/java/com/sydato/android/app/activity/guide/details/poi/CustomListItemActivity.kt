/*
 * Builds the launch intent for a CustomListItemFragment host and hands the intent's extras to that
 * fragment as arguments, with the toolbar flag turned on.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.sydato.module_common.GuideParams
import com.sydato.util.Util

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomListItemActivity : Hilt_CustomListItemActivity() {

    companion object {
        @JvmStatic
        fun getIntent(
            context: Context,
            guideId: Int,
            poiId: Long,
            category: String
        ): Intent = Intent(context, CustomListItemActivity::class.java).apply {
            GuideParams(guideId).setAsExtras(this)
            putExtra("category", category)
            // The id is stored as a String, so readers must use getStringExtra, not a Long getter.
            putExtra("id", poiId.toString())
        }
    }

    override fun fragmentHasToolbar() = true

    override fun makeFragment(): Fragment {
        return CustomListItemFragment().also {
            Util.transferExtras(this, it)
            // If the fragment has no arguments after the transfer, the flag is not set.
            it.arguments?.putBoolean("EXTRA_SHOULD_SHOW_TOOLBAR", true)
        }
    }

}
