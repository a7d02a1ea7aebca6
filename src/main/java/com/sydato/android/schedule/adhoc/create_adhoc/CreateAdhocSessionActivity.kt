/*
 * The form's views keep no state of their own: every edit and click goes straight to
 * CreateAdHocSessionViewModel. The view model's uiState flow goes to CreateAdhocStateCollector and
 * its oneOffEvent flow to CreateAdhocEventCollector, and both collectors are given this activity.
 * The public show and navigate methods are the activity's side of those events; for example,
 * navigateToEditGuestsScreen takes a NavigateToEditGuestsScreen event. The guest picker, the place
 * picker and sign-in answer through launchers registered at construction, and their results go
 * back into the view model, while the date and time pickers return their choice through the lambda
 * passed in.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.ActivityCreateAdhocSessionBinding
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.android.schedule.adhoc.create_adhoc.view.AdHocGuestAdapter
import com.sydato.android.schedule.adhoc.create_adhoc.view.GuestsDividerItemDecoration
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent
import com.sydato.android.schedule.adhoc.guest_select.AdHocGuestSelectActivity
import com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.module_common.GuideParams
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.CompatTimePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime

/**
 * The form that creates an ad hoc meeting in the open guide, or edits one of the user's own: title,
 * all day, start and end, reminder, place, conference link, guests and description. Done saves it
 * to My Schedule and the server; leaving with changes asks first.
 */
@AndroidEntryPoint
class CreateAdhocSessionActivity : Hilt_CreateAdhocSessionActivity() {

    /**
     * newMeetingIntent stores its guide through GuideParams, which onCreate reads back to switch
     * the open guide before the form is built.
     */
    companion object {
        /**
         * The form for a new meeting (an id below 0) or for the ad hoc item with that id, opened
         * from the schedule on that date; the date and guide ride along for the caller's sake.
         */
        @JvmStatic
        fun newIntent(context: Context?, date: Date, adHocItemId: Long, guideId: Int): Intent =
            Intent(context, CreateAdhocSessionActivity::class.java)
                .putExtra("date", date.time)
                .putExtra("guide_id", guideId)
                .apply {
                    // Without this extra the view model gets no event id and treats the form as a
                    // new meeting. For example, -1 leaves the extra out, while 0 is sent as an id.
                    if (adHocItemId >= 0) putExtra(CreateAdHocSessionViewModel.SAVED_STATE_EVENT_ID, adHocItemId)
                }

        /** A new meeting in that guide with that attendee (account id) as its first guest. */
        @JvmStatic
        fun newMeetingIntent(context: Context, guideId: Int, guestId: Long): Intent =
            Intent(context, CreateAdhocSessionActivity::class.java)
                .putExtra(CreateAdHocSessionViewModel.SAVED_STATE_INITIAL_GUEST_ID, guestId)
                .apply { GuideParams(guideId).setAsExtras(this) }
    }

    /**
     * Set in onCreate; any use before that throws.
     */
    lateinit var binding: ActivityCreateAdhocSessionBinding
    /**
     * Created lazily on first access, scoped to this activity and kept across configuration
     * changes.
     */
    val viewModel: CreateAdHocSessionViewModel by viewModels()
    var createEventMenuItem: MenuItem? = null
    val guestAdapter = AdHocGuestAdapter()

    /**
     * The launchers are fields because they must be registered before the activity is started. A
     * cancelled picker leaves the guests as they are, and an OK result without data passes null.
     */
    private val editGuests = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.onGuestsEdited(it.data?.getIntArrayExtra(AdHocGuestSelectActivity.RESULT_BUNDLE_EXTRA_GUESTS))
        }
    }

    /**
     * A missing extra reaches onLocationSelected as null, which is the same call the clear button
     * makes.
     */
    private val selectLocation = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            @Suppress("DEPRECATION")
            viewModel.onLocationSelected(
                it.data?.getSerializableExtra(AdHocLocationSelectActivity.RESULT_KEY_LOCATION) as AdhocSelectLocation?
            )
        }
    }

    /**
     * Only a successful sign-in is reported; a cancelled one reports nothing.
     */
    private val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.onLoginSuccessful()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A meeting link names its guide: the form belongs to that guide.
        GuideParams(intent.extras).guide?.let { if (it.guideId.toLong() != GlobalsUtil.GUIDE_ID) GlobalsUtil.setGuide(it) }
        // The guide switch runs before this call so that the injection done here already sees the
        // link's guide. The switch happens only when the link names a guide other than the open
        // one.
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAdhocSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.guestsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.guestsRecyclerView.adapter = guestAdapter
        binding.guestsRecyclerView.addItemDecoration(GuestsDividerItemDecoration(this))

        binding.title.doAfterTextChanged { viewModel.onTitleChanged(it.toString()) }
        binding.description.doAfterTextChanged { viewModel.onDescriptionChanged(it.toString()) }
        binding.conferenceText.doAfterTextChanged {
            // Text equal to the state's link is not reported again, so filling the field from the
            // state triggers no extra update.
            if (it.toString() != viewModel.uiState.value.conferenceLink) viewModel.onConferenceLinkTextChanged(it.toString())
        }
        binding.allDayEventSwitch.setOnCheckedChangeListener { _, checked -> viewModel.allDaySwitched(checked) }
        binding.startDate.setOnClickListener { viewModel.onStartDateClicked() }
        // Start date is shown in two views, one for each all-day mode, and both open the same
        // picker.
        binding.allDayStartDate.setOnClickListener { viewModel.onStartDateClicked() }
        binding.startTime.setOnClickListener { viewModel.onStartTimeClicked() }
        binding.endDate.setOnClickListener { viewModel.onEndDateClicked() }
        binding.endTime.setOnClickListener { viewModel.onEndTimeClicked() }
        binding.adHocEventReminderContainer.setOnClickListener { viewModel.onReminderClicked() }
        binding.locationContainer.setOnClickListener { viewModel.onLocationClicked() }
        binding.clear.setOnClickListener { viewModel.onLocationSelected(null) }
        binding.selectGuests.setOnClickListener { viewModel.onEditGuestsClicked() }

        // The callback is registered enabled and owned by this activity, so a back press goes to
        // onBackClicked instead of closing the form.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackClicked()
        })

        // Both flows are collected from onCreate until lifecycleScope ends when the activity is
        // destroyed.
        lifecycleScope.launch { viewModel.uiState.collect(CreateAdhocStateCollector(this@CreateAdhocSessionActivity)) }
        lifecycleScope.launch { viewModel.oneOffEvent.collect(CreateAdhocEventCollector(this@CreateAdhocSessionActivity)) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.adhoc_guest_select, menu)
        createEventMenuItem = menu.findItem(R.id.done)
        // The menu may be built after state has already arrived, so the button starts from the
        // current state's enabled flag.
        createEventMenuItem?.isEnabled = viewModel.uiState.value.isCreateButtonEnabled
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow takes the same path as the system back, so both get the same
            // unsaved-changes handling.
            android.R.id.home -> viewModel.onBackClicked()
            R.id.done -> viewModel.onDoneClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun showInvalidEndTimeMessage(messageResId: Int) {
        Snackbar.make(binding.root, messageResId, Snackbar.LENGTH_LONG).show()
    }

    fun showUnsavedChangesWarning() {
        // Only the positive button reaches the view model; cancel just closes the dialog and keeps
        // the form open.
        AlertDialog.Builder(this)
            .setTitle(R.string.SESSION_DISCARD_CHANGES_TITLE)
            .setMessage(R.string.SESSION_DISCARD_CHANGES_MESSAGE)
            .setPositiveButton(R.string.YES_COMMA_LEAVE) { _, _ -> viewModel.onIgnoreUnsavedChangesConfirmed() }
            .setNegativeButton(R.string.CANCEL, null)
            .show()
    }

    fun navigateToEditGuestsScreen(event: OneOffEvent.NavigateToEditGuestsScreen) {
        // The picker opens on the guide and the ids already chosen, and its answer arrives in
        // editGuests.
        editGuests.launch(AdHocGuestSelectActivity.makeIntent(this, event.guideId, event.initailGuestIds))
    }

    fun navigateToLogin(context: Context) {
        // Opens the auth flow at its landing route; the outcome arrives in login.
        login.launch(AuthActivity.getIntent(context, AuthRoute.AuthLanding))
    }

    fun navigateToLocationSelectScreen() {
        // The place picker takes no input, and its choice arrives in selectLocation.
        selectLocation.launch(Intent(this, AdHocLocationSelectActivity::class.java))
    }

    /** The platform's picker counts months from 0, the form from 1. */
    fun showDatePickerDialog(date: LocalDateTime, onDateSelected: (Int, Int, Int) -> Unit) {
        // For example, for 5 March, monthOfYear 3 opens the picker at 2, and picking that day
        // hands 3 back.
        DatePickerDialog(
            this, DatePickerListener { year, month, day -> onDateSelected(year, month + 1, day) },
            date.year, date.monthOfYear - 1, date.dayOfMonth
        ).show()
    }

    fun showTimePickerDialog(time: LocalDateTime, onTimeSelected: (Int, Int) -> Unit) {
        // The clock follows the device's 12- or 24-hour setting; the chosen hour and minute reach
        // onTimeSelected through TimePickerListener.
        CompatTimePickerDialog(
            this, TimePickerListener(onTimeSelected), time.hourOfDay, time.minuteOfHour,
            DateFormat.is24HourFormat(this)
        ).show()
    }

    /** The minutes before the start to be reminded at; -1 is none (the view model clears it). */
    fun showReminderDialog(event: OneOffEvent.ShowReminderDialog) {
        // minutes and labels share indexes, so the tapped row picks its value; for example, the
        // third row gives 15.
        val minutes = intArrayOf(-1, 5, 15, 30, 60)
        // Only -1 gets the NONE label; the other values are formatted by
        // ScheduleUtil.getAlarmText.
        val labels = minutes.map { if (it < 0) getString(R.string.NONE) else ScheduleUtil.getAlarmText(it, this) }
        AlertDialog.Builder(this)
            .setItems(labels.toTypedArray()) { _, which -> viewModel.onReminderTimeSelected(minutes[which]) }
            .show()
    }
}
