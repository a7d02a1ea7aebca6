package com.sydato.android.schedule.fragment

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import java.util.Date

/**
 * Adds or edits the user's own meeting (an ad hoc schedule item) on a date. Its screen comes with
 * the ad hoc meetings; until then the schedule's add button stays hidden.
 */
class MeetingAddEditActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context?, date: Date, adHocItemId: Long, guideId: Int): Intent =
            Intent(context, MeetingAddEditActivity::class.java)
                .putExtra("date", date.time)
                .putExtra("id", adHocItemId)
                .putExtra("guide_id", guideId)
    }
}
