/*
 * Hosts the general info fragment in a single-fragment layout with a toolbar as the action bar.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.sydato.android.R
import com.sydato.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GeneralInfoActivity : Hilt_GeneralInfoActivity() {

    // The guide's general info page under a toolbar; the link's extras become the page's arguments.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stops before inflating the layout when the activity is already finishing.
        if (isFinishing) return
        setContentView(R.layout.activity_single_fragment)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            val fragment = GeneralInfoFragment().also { Util.transferExtras(this, it) }
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }
}
