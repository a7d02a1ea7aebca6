/*
 * Shows attendance records for one session, or for a whole guide when no session id is passed, and
 * lets the user delete a record by unverifying the attendee. onCreate reads the session id, then
 * setupViews chooses a session-scoped or guide-scoped paginator adapter and gives the list and the
 * search results one shared delete listener. setSearchMode swaps between the paged list and the
 * search overlay. deleteRecord calls the API and removes the record from both views only on HTTP
 * 200. While the activity is resumed, losing GUIDE_VERIFY_ATTENDEE closes it.
 */
package com.sydato.android.session_verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.admin.PermissionedGuideActivity
import com.sydato.android.admin.attendance_verification.view.GuideAttendanceRecordPaginatorAdapter
import com.sydato.android.admin.attendance_verification.view.SessionAttendanceRecordPaginatorAdapter
import com.sydato.android.databinding.ActivityAttendanceRecordBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetrics
import com.sydato.android.session_verification.presenter.AttendanceVerificationMetricsImpl
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.models.GBPermission
import com.sydato.module_common.GuideParams
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.Persistence
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.router.UriLauncher

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceRecordActivity : PermissionedGuideActivity(), PermissionManager.PermissionListener {

    /**
     * Logs a view event on each resume and an event for each successful deletion.
     */
    private val metrics = AttendanceVerificationMetricsImpl()
    private lateinit var binding: ActivityAttendanceRecordBinding

    private val api: SessionAttendanceApi = RetrofitProvider.newBuilderApi(SessionAttendanceApi::class.java)
    /**
     * Holds UNKNOWN_SESSION_ID (-1) until onCreate reads the intent; that value makes setupViews
     * run in guide-wide mode.
     */
    private var sessionId = UNKNOWN_SESSION_ID
    private var guideEventDao: GuideEventDao? = null
    private var session: GuideEvent? = null
    /**
     * Read by the back handler and guarded by setSearchMode, so search mode is entered or left
     * only once per change.
     */
    private var isSearchMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException. For example, "42" gives 42L, and a missing extra gives -1.
        sessionId = intent.extras?.getString(EXTRA_SESSION_ID)?.toLong() ?: UNKNOWN_SESSION_ID

        // binding must be assigned before setupViews, which reads it throughout.
        binding = ActivityAttendanceRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The avatar menu is added only when login is enabled, but the attendance_record menu,
        // which holds the search item, is always added.
        if (Build.isLoginEnabled(this)) {
            menuInflater.inflate(R.menu.avatar_menu, menu)
        }
        menuInflater.inflate(R.menu.attendance_record, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        if (item.itemId == R.id.search) {
            setSearchMode(true)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The first back press only leaves search mode; a second one closes the activity.
        if (isSearchMode) {
            setSearchMode(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the manual verification screen, so the
        // refresh shows records that were added there.
        metrics.onAttendanceRecordViewed(sessionId)
        binding.attendanceRecordView.refresh()
        // Registered here and removed in onPause, so permission changes are handled only while in
        // the foreground. The !! throws if productIdentifier is null.
        PermissionManager.getInstance().addPermissionListener(
            this,
            productIdentifier!!,
            GBPermission.GUIDE_VERIFY_ATTENDEE
        )
    }

    override fun onPause() {
        super.onPause()
        PermissionManager.getInstance().removePermissionListener(this)
    }

    // PermissionManager.PermissionListener
    override fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean) {
        // Gaining the permission, or a change to any other permission, is ignored.
        if (permission == GBPermission.GUIDE_VERIFY_ATTENDEE && !hasAccess) {
            // We no longer have permission to see this activity. Display a dialog to close
            // the activity, or close it directly if the dialog could not be shown.
            if (!GuidePermissionRevokedDialogBuilder(
                    this,
                    guide!!,
                    { finish() }
                ).show()
            ) {
                finish()
            }
        }
    }

    private fun setupViews() {
        if (sessionId != UNKNOWN_SESSION_ID) {
            // Loads the session from the guide's local store; if none is found, the subtitle
            // becomes null.
            guideEventDao = Persistence.GUIDE_SESSION.get(guide!!.guideId.toLong()).guideEventDao
            session = guideEventDao?.load(sessionId)
            binding.toolbar.subtitle = session?.name
        } else {
            binding.toolbar.subtitle = guide?.name
        }

        binding.searchView.visibility = View.GONE
        binding.searchView.setEditTextHintResource(R.string.ATTENDANCE_RECORD_SEARCH_HINT)
        // Gives the search view a three-character minimum and a 500 ms debounce before the results
        // view reacts.
        binding.searchView.setMinCharacters(3)
        binding.searchView.setDebounceMillis(500)
        // This listener only handles leaving search on back; attendanceRecordSearchView, added as
        // the second listener, handles the queries.
        binding.searchView.addSearchListener(object : SearchViewPresenter.SearchListener {
            override fun onQueryChanged(newQuery: String) {
            }

            override fun onQuerySubmitted(newQuery: String) {
            }

            override fun onBack() {
                setSearchMode(false)
            }

            override fun onClear() {

            }
        })
        binding.searchView.addSearchListener(binding.attendanceRecordSearchView)

        ActionBarUtil.setBackButtonIcon(
            binding.toolbar,
            R.drawable.ic_arrowback_24
        )

        // Shared by the paged list and the search results, so deleting from either asks for
        // confirmation before calling deleteRecord.
        val deleteListener = object : AttendanceRecordItemView.DeleteListener {
            override fun onDeletePressed(record: AttendanceRecordItem) {
                AlertDialog.Builder(this@AttendanceRecordActivity)
                    .setTitle(R.string.DELETE_RECORD)
                    .setMessage(R.string.DELETE_ATTENDANCE_RECORD_DIALOG_MESSAGE)
                    .setNegativeButton(R.string.CANCEL) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(R.string.CONFIRM) { dialog, _ ->
                        dialog.dismiss()
                        deleteRecord(record)
                    }
                    .show()
            }
        }

        // Hidden until search mode. Its loading state drives the search view's active indicator,
        // and it gets the same ids as the list so results match its scope.
        binding.attendanceRecordSearchView.visibility = View.GONE
        with(binding.attendanceRecordSearchView) {
            searchLoadingListener = binding.searchView::setIsActive
            init(sessionId, guideId, productIdentifier!!, getSpaceUid()!!, deleteListener)
            setLoading(false)
        }

        // Same sentinel test as above. The session adapter also filters by sessionId, and the
        // manual verify button opens a URL carrying that id.
        if (sessionId != UNKNOWN_SESSION_ID) {
            binding.attendanceRecordView.init(
                SessionAttendanceRecordPaginatorAdapter(
                    deleteListener, productIdentifier!!, guideId, sessionId, getSpaceUid()!!
                )
            )

            binding.attendanceRecordView.manuallyVerifyUser.setOnClickListener {
                UriLauncher.launch(makeSessionManualVerificationGbUrl(), this)
            }
        } else {
            binding.attendanceRecordView.init(
                GuideAttendanceRecordPaginatorAdapter(
                    deleteListener, productIdentifier!!, guideId, getSpaceUid()!!
                )
            )

            binding.attendanceRecordView.manuallyVerifyUser.setOnClickListener {
                UriLauncher.launch(makeGuideManualVerificationGbUrl(), this)
            }
        }
    }

    private fun setSearchMode(isSearchMode: Boolean) {
        // Returning early stops repeated calls from clearing the text or refocusing the field
        // again.
        if (isSearchMode == this.isSearchMode) {
            return
        }

        this.isSearchMode = isSearchMode
        binding.searchView.visibility = if (isSearchMode) View.VISIBLE else View.GONE
        binding.attendanceRecordSearchView.visibility = if (isSearchMode) View.VISIBLE else View.GONE

        if (isSearchMode) {
            // Pull-to-refresh is turned off during search so a gesture cannot reload the hidden
            // list.
            binding.attendanceRecordView.swipeRefreshLayout.isEnabled = false
            binding.attendanceRecordView.hideFooter()
            binding.searchView.focusEditText()
        } else {
            binding.attendanceRecordView.swipeRefreshLayout.isEnabled = true
            binding.attendanceRecordView.showFooter()

            // Clearing the text and results makes the next search start empty.
            binding.searchView.setSearchText(null)
            binding.attendanceRecordSearchView.clear()
        }
    }

    /**
     * Both views show loading because a delete can start from either.
     */
    private fun setLoading(isLoading: Boolean) {
        binding.attendanceRecordView.setLoading(isLoading)
        binding.attendanceRecordSearchView.setLoading(isLoading)
    }

    private fun deleteRecord(record: AttendanceRecordItem) {
        setLoading(true)
        // The record id and the ATTENDANCE_RECORD method value are sent. The !! on getSpaceUid
        // throws if it returns null.
        api.unverifyAttendee(
            productIdentifier!!,
            record.id,
            AttendanceVerificationMetrics.DeleteMethod.ATTENDANCE_RECORD.value,
            getSpaceUid()!!
        ).enqueue(object : Callback<UnverifyResponse> {
            override fun onResponse(call: Call<UnverifyResponse>, response: Response<UnverifyResponse>) {
                setLoading(false)
                // Only exactly 200 counts as success, so any other code, even 204, shows the error
                // snackbar.
                if (response.code() == 200) {
                    metrics.onVerificationDeleted(
                        sessionId,
                        record.attendee,
                        AttendanceVerificationMetrics.DeleteMethod.ATTENDANCE_RECORD
                    )
                    // The record is removed from both views so the list and the search results
                    // stay consistent without a reload.
                    binding.attendanceRecordView.removeRecord(record)
                    binding.attendanceRecordSearchView.removeRecord(record)
                } else {
                    onUnknownError()
                }
            }

            // Retrofit calls this when the request never produced a response, such as on a network
            // error.
            override fun onFailure(call: Call<UnverifyResponse>, t: Throwable) {
                t.printStackTrace()
                setLoading(false)
                onUnknownError()
            }
        })
    }

    private fun makeSessionManualVerificationGbUrl() = "gb://guide/$guideId/verify-attendance/?sessionId=$sessionId"

    private fun makeGuideManualVerificationGbUrl() = "gb://guide/$guideId/verify-attendance/"

    private fun onUnknownError() {
        Snackbar.make(
            binding.activityAttendanceRecord,
            R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    companion object {
        /**
         * Kept negative so it cannot be taken for a real session id.
         */
        const val UNKNOWN_SESSION_ID: Long = -1
        const val EXTRA_SESSION_ID = "sessionId"

        /**
         * Sets only the guide parameters and no EXTRA_SESSION_ID, so the activity opens in
         * guide-wide mode.
         */
        fun start(context: Context, guideId: Int) {
            val intent = Intent(context, AttendanceRecordActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            context.startActivity(intent)
        }
    }
}
