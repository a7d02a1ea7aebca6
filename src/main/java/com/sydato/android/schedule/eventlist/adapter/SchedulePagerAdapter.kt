/*
 * Supplies the schedule's day pages to a ViewPager2. The day list is worked out once, when the
 * adapter is created, from the guide in the arguments or the global guide. Each page is a
 * ScheduleFragment given a copy of the arguments plus its own date.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sydato.android.schedule.domain.GetScheduleUseCase
import com.sydato.android.schedule.fragment.ScheduleFragment
import com.sydato.android.schedule.vm.ScheduleFragmentViewModel
import com.sydato.module_common.GuideParams
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.ApiUtils

/**
 * The schedule's pages: one ScheduleFragment a day, from the guide's first day with sessions to
 * its last (GetScheduleUseCase.dates), each given the schedule's arguments and its date.
 */
class SchedulePagerAdapter(
    private val parameters: Bundle,
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(childFragmentManager, lifecycle) {

    /**
     * With no guide available there are no dates and so no pages. The dates are not updated later,
     * so a new day range needs a new adapter.
     */
    private val dates = (GuideParams(parameters).guide ?: GlobalsUtil.GUIDE)
        ?.let { GetScheduleUseCase.dates(ApiUtils.getContext(), it) }
        .orEmpty()

    override fun getItemCount(): Int = dates.size

    override fun createFragment(position: Int): Fragment = ScheduleFragment().apply {
        // A copied Bundle keeps each page's date out of the shared arguments. The date is written
        // as an ISO date string, for example 2024-03-05.
        arguments = Bundle(parameters).apply { putString(ScheduleFragmentViewModel.ARG_DATE, dates[position].toString()) }
    }
}
