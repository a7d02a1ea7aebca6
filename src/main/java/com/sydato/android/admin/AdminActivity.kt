package com.sydato.android.admin

import com.sydato.android.admin.ui.AdminFragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity

/**
 * The admin tools module (module "admin"): AdminFragment under the toolbar. The fragment's views
 * read the guide from this activity's extras.
 */
class AdminActivity : SingleFragmentModuleActivity() {

    override fun makeFragment() = AdminFragment()
}
