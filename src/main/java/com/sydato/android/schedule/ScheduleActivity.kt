/*
 * Opens the schedule screen by hosting a ScheduleContainerFragment, which makeFragment builds and
 * then hands to Util.transferExtras together with this activity. The two start helpers build the
 * launching intent. One carries a track filter item and the other can carry a has-alert filter
 * mode. Both also add the guide params for GlobalsUtil.GUIDE_ID.
 */
package com.sydato.android.schedule

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sydato.android.schedule.fragment.ScheduleContainerFragment
import com.sydato.module_common.GuideParams
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.filter.GuideTrackFilterItem
import com.sydato.util.Util
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ScheduleActivity : Hilt_ScheduleActivity() {
    override fun makeFragment(): Fragment {
        val fragment = ScheduleContainerFragment()
        Util.transferExtras(this, fragment)
        return fragment
    }

    companion object {
        /**
         * EXTRA_FILTER_MODE takes EXTRA_FILTER_MODE_HAS_ALERT as its value; start sets it only
         * when isMySchedule is true.
         */
        const val EXTRA_FILTER_MODE = "filterMode"
        const val EXTRA_FILTER_MODE_HAS_ALERT = "has_alert"
        const val EXTRA_TRACK = "scheduleTrack"

        @JvmStatic
        fun start(context: Context, track: GuideTrackFilterItem) {
            Intent(context, ScheduleActivity::class.java).apply {
                putExtra(EXTRA_TRACK, track)
                GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(this)
            }.also {
                context.startActivity(it)
            }
        }

        @JvmStatic
        fun start(context: Context, isMySchedule: Boolean) {
            Intent(context, ScheduleActivity::class.java).apply {
                // When isMySchedule is false, no filter-mode extra is written at all.
                if (isMySchedule) {
                    putExtra(EXTRA_FILTER_MODE, EXTRA_FILTER_MODE_HAS_ALERT)
                }
                GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(this)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
