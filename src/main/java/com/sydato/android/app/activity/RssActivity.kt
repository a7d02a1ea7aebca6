/*
 * Builds the single RssFragment for this module screen.
 */
package com.sydato.android.app.activity

import com.sydato.android.app.fragment.RssFragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.util.Util

/**
 * The guide's RSS module (module "rss"): the feed of the menu item's data source, listed by
 * RssFragment, which gets the activity's extras as its arguments.
 */
class RssActivity : SingleFragmentModuleActivity() {

    /**
     * apply returns the fragment itself once the activity's extras have been handed to it.
     */
    override fun makeFragment() = RssFragment().apply { Util.transferExtras(this@RssActivity, this) }
}
