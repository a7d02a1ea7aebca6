/*
 * Lets FragmentResolver obtain the schedule screen as a bare ScheduleContainerFragment, with no
 * extras transferred, unlike ScheduleActivity.
 */
package com.sydato.android.schedule

import androidx.fragment.app.Fragment
import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import com.sydato.util.router.FragmentResolver

class ScheduleProvider : FragmentResolver.BaseProvider() {
    override fun makeFragment(): Fragment {
        return ScheduleContainerFragment()
    }
}
