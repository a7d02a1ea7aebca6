/*
 * Hosts AdminFragment in the shared single-fragment layout, with an up arrow that simply finishes.
 */
package com.sydato.android.admin

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.sydato.android.R
import com.sydato.android.admin.ui.AdminFragment

/**
 * The admin tools module (module "admin"): AdminFragment under the toolbar. The guide's
 * permissions are checked again on each resume, so the tools follow what the user may do; the
 * fragment's views read the guide from this activity's extras.
 */
class AdminActivity : PermissionedGuideActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base onCreate has already started finishing the activity, no layout or fragment
        // is set up for a screen that will not show.
        if (isFinishing) return
        setContentView(R.layout.activity_single_fragment)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.ADMIN_TOOLS)
        // On recreation the fragment manager restores the existing AdminFragment, so adding one
        // only on a fresh start avoids two copies.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, AdminFragment()).commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes rather than opening a parent, so the user returns to whatever screen started
        // this one.
        finish()
        return true
    }
}
