/*
 * Hosts a guest list view for a guide, optionally scoped to one schedule item, under a toolbar
 * whose back button shows a cancel icon. Callers launch it through the companion's startActivity,
 * which packs the schedule item id and the guide parameters into the intent; onCreate then reads
 * the id back and passes it to allGuestView together with the guide.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.sydato.android.R
import com.sydato.android.databinding.ActivityViewGuestsBinding
import com.sydato.module_common.GuideParams
import com.sydato.ui.util.ActionBarUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ViewAllGuestActivity : Hilt_ViewAllGuestActivity() {

    private lateinit var binding: ActivityViewGuestsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityViewGuestsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Bundle.getLong returns 0 for a missing key, so scheduleId is null only when the intent
        // carries no extras at all. The !! on guide throws if it is null at this point.
        when (val scheduleId = intent.extras?.getLong(SCHEDULE_ITEM_ID)) {
            null -> binding.allGuestView.onCreate(null, this.guide!!)
            else -> binding.allGuestView.onCreate(scheduleId, this.guide!!)
        }

        binding.allGuestView.toolbar.setTitle(R.string.ADHOC_SESSION_GUESTS)
        // The toolbar gets its title before it becomes the action bar, and the back icon is set
        // only after that.
        setSupportActionBar(binding.allGuestView.toolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_cancel_24, R.color.navbar_icon_primary)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns false for every item, including home after it has triggered back navigation.
        return false
    }

    companion object {
        private const val SCHEDULE_ITEM_ID = "SCHEDULE_ITEM_ID"

        /**
         * Always writes the schedule item id, so a launch through here never takes the null branch
         * in onCreate.
         */
        fun startActivity(context: Context, guideId: Long, scheduleItemId: Long) {
            val intent = Intent(context, ViewAllGuestActivity::class.java)
            intent.putExtra(SCHEDULE_ITEM_ID, scheduleItemId)
            GuideParams(guideId).setAsExtras(intent)
            context.startActivity(intent)
        }
    }
}
