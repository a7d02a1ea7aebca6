/*
 * Supplies the three fragments of the own-profile ViewPager2: messages at position 0, alerts at 1
 * and connections at 2.
 */
package com.sydato.android.feature.own_profile.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OwnProfilePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    
    companion object {
        const val PAGE_MESSAGES = 0
        const val PAGE_ALERTS = 1
        const val PAGE_CONNECTIONS = 2
    }

    override fun getItemCount(): Int {
        // This must stay equal to the number of PAGE_ constants, because createFragment throws for
        // any position outside 0..2.
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            PAGE_MESSAGES -> OwnProfileMessagesFragment()
            PAGE_ALERTS -> OwnProfileAlertsFragment()
            PAGE_CONNECTIONS -> OwnProfileConnectionsFragment()
            else -> throw IllegalArgumentException("Unknown position: $position")
        }
    }
}
