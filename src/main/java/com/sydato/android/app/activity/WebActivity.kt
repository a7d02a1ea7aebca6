/*
 * Builds the single WebFragment for this module screen.
 */
package com.sydato.android.app.activity

import com.sydato.android.app.fragment.WebFragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.util.Util

/**
 * The guide's web page modules (modules "web", "twitter" and "feedback"): the menu item's page in
 * WebFragment, which gets the activity's extras as its arguments.
 */
class WebActivity : SingleFragmentModuleActivity() {

    /**
     * apply returns the fragment itself once the activity's extras have been handed to it.
     */
    override fun makeFragment() = WebFragment().apply { Util.transferExtras(this@WebActivity, this) }
}
