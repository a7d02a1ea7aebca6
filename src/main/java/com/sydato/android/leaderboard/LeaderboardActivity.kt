/*
 * Hosts a single LeaderboardFragment under an action bar titled "Leaderboard", whose home button
 * closes the activity.
 */
package com.sydato.android.leaderboard

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.util.Util

class LeaderboardActivity : SingleFragmentModuleActivity() {

    private var fragment: LeaderboardFragment? = null

    override fun initActionBar() {
        super.initActionBar()
        supportActionBar?.apply {
            setTitle("Leaderboard")
            setHomeButtonEnabled(true)
        }
    }

    override fun makeFragment(): Fragment {
        fragment = LeaderboardFragment()

        // The new fragment is kept in the fragment field and passed, together with this activity,
        // to Util.transferExtras before it is returned.
        Util.transferExtras(this, fragment)

        return fragment!!
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button finishes the activity and reports the item as handled.
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

}
