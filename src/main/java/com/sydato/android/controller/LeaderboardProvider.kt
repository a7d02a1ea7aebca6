/*
 * Supplies the leaderboard screen to the fragment router by returning a new LeaderboardFragment
 * each time one is requested.
 */
package com.sydato.android.controller

import androidx.fragment.app.Fragment
import com.sydato.android.leaderboard.LeaderboardFragment
import com.sydato.util.router.FragmentResolver

class LeaderboardProvider : FragmentResolver.BaseProvider() {

  override fun makeFragment(): Fragment {
    return LeaderboardFragment()
  }
}
