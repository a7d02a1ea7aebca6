/*
 * Holds the screen state for one session's detail view, built from saved navigation arguments, the
 * current guide and the result of the session info use case. On creation it registers an
 * attendance permission listener and then starts a fetch. Both update a single StateFlow by
 * copying its latest value, so fetched fields and the attendance manager flag keep each other's
 * changes. One-off events (notes navigation, role granted, role revoked) go out through
 * SharedFlows with no replay, so only collectors active at that moment receive them. The listener
 * is unregistered in onCleared.
 */
package com.sydato.android.app.activity.guide.details.session.vm

import android.content.Context

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.session.domain.GetSessionGeneralInfoUseCase
import com.sydato.models.GBPermission
import com.sydato.models.User
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SessionContainerFragmentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
    private val getSessionGeneralInfoUseCase: GetSessionGeneralInfoUseCase,
    private val context: Context,
) : ViewModel() {

    companion object {
        private const val MEETING_TYPE = "meet"
        private const val SAVED_STATE_TYPE = "type"
        const val SAVED_STATE_SESSION_ID = "id"
        const val SAVED_STATE_IS_CHECK_IN = "isCheckIn"
        const val SAVED_STATE_AD_HOC = "adHoc"
    }

    /**
     * The session id is required. It is saved as a String under "id" and parsed here, so a missing
     * key throws a NullPointerException and non-numeric text throws NumberFormatException.
     */
    private val sessionId = savedStateHandle.get<String>(SAVED_STATE_SESSION_ID)!!.toLong()
    private val isCheckIn = savedStateHandle.get<Boolean>(SAVED_STATE_IS_CHECK_IN) ?: false
    private val isAdhoc = savedStateHandle.get<Boolean>(SAVED_STATE_AD_HOC) ?: false
    private val type = savedStateHandle.get<String?>(SAVED_STATE_TYPE)
    /**
     * Only the exact type "meet" counts as a meeting; a null or any other type does not.
     */
    private val isMeeting = type == MEETING_TYPE

    /**
     * Fields without defaults come from the navigation arguments and the current guide, and
     * fetchDetails fills in the defaulted ones.
     */
    data class SessionGeneralInfoUiState(
        val guideId: Long,
        val productIdentifier: String,
        val sessionId: Long,
        val isAdhoc: Boolean,
        val isMeeting: Boolean,
        val isCheckIn: Boolean,
        val toolbarTitle: String = "",
        var videoLink: Link? = null,
        val heroImage: File? = null,
        val title: String? = null,
        val isNotesEnabled: Boolean = false,
        val isToolbarTransparent: Boolean = false,
        val orderedPages: List<PageType> = emptyList(),
        val isAttendanceManager: Boolean = false,
        val isDiscussionEnabled: Boolean = false,
    )

    /**
     * The declared order is the tab order that getOrderedPages keeps, and tabNameResId is the
     * string resource used for each tab's label.
     */
    enum class PageType(val tabNameResId: Int) {
        DETAILS(R.string.DETAILS),
        DISCUSSION(R.string.DISCUSSION),
        TOOLS(R.string.TOOLS)
    }

    /**
     * Until the fetch finishes, the toolbar shows the DETAILS string. A current guide with a
     * product identifier must already be set when the ViewModel is created, or these !! reads
     * throw.
     */
    private val _uiState: MutableStateFlow<SessionGeneralInfoUiState> = MutableStateFlow(
        SessionGeneralInfoUiState(
            guideId = currentGuideManager.currentGuide!!.guideId.toLong(),
            productIdentifier = currentGuideManager.currentGuide!!.productIdentifier!!,
            sessionId = sessionId,
            isAdhoc = isAdhoc,
            isMeeting = isMeeting,
            isCheckIn = isCheckIn,
            toolbarTitle = context.getString(R.string.DETAILS)
        )
    )
    val uiState: StateFlow<SessionGeneralInfoUiState> = _uiState.asStateFlow()

    data class NavigateToNotesInfo(
        val guideId: Long,
        val sessionId: Long,
    )

    private val _onNavigateToNotesFlow = MutableSharedFlow<NavigateToNotesInfo>()
    val onNavigateToNotesFlow = _onNavigateToNotesFlow

    /**
     * It is assigned in init before anything else runs, and onCleared depends on that assignment.
     */
    lateinit var attendanceManagerPermissionListener: PermissionManager.PermissionListener

    private val _showPermissionRevokedDialogFlow = MutableSharedFlow<Unit>()
    val showPermissionRevokedDialogFlow: SharedFlow<Unit> =
        _showPermissionRevokedDialogFlow.asSharedFlow()

    private val _showAttendanceManagerRoleGrantedActivity =
        MutableSharedFlow<AttendanceManagerRoleGrantedActivityInfo>()
    val showAttendanceManagerRoleGrantedActivity: SharedFlow<AttendanceManagerRoleGrantedActivityInfo> =
        _showAttendanceManagerRoleGrantedActivity.asSharedFlow()

    /**
     * The listener is registered before the fetch starts, so a permission report can arrive before
     * the fetched details or after them.
     */
    init {
        initAttendanceManagerPermissionListener()
        fetchDetails()
    }

    private fun initAttendanceManagerPermissionListener() {
        attendanceManagerPermissionListener = object : PermissionManager.PermissionListener {
            override fun onPermissionChanged(permission: GBPermission, hasAccess: Boolean) {
                viewModelScope.launch {
                    if (permission != GBPermission.GUIDE_VERIFY_ATTENDEE) return@launch
                    // The tools page follows the attendance manager role
                    val state = uiState.value
                    // The tab list is rebuilt with the discussion flag already in state, so tabs
                    // stay correct whichever update comes first.
                    _uiState.value = state.copy(
                        isAttendanceManager = hasAccess,
                        orderedPages = getOrderedPages(state.isDiscussionEnabled, hasAccess),
                    )
                    if (hasAccess) {
                        // Without a current user, the granted event is skipped, but the state
                        // above has already been updated.
                        val user = currentUserManager.currentUser ?: return@launch
                        _showAttendanceManagerRoleGrantedActivity.emit(
                            AttendanceManagerRoleGrantedActivityInfo(user, currentGuideManager.currentGuide!!)
                        )
                    } else if (state.isAttendanceManager) {
                        // Only a role the user held and lost is revoked; the first report of no role is not.
                        _showPermissionRevokedDialogFlow.emit(Unit)
                    }
                }
            }
        }

        // The listener is registered for the current guide's product and only the attendee
        // verification permission.
        PermissionManager.getInstance().addPermissionListener(
            attendanceManagerPermissionListener,
            currentGuideManager.currentGuide!!.productIdentifier!!,
            GBPermission.GUIDE_VERIFY_ATTENDEE
        )
    }


    /**
     * It is public, so it can be called again to reload the details.
     */
    fun fetchDetails() {
        viewModelScope.launch {
            val details = getSessionGeneralInfoUseCase(
                sessionId = sessionId,
                guideId = currentGuideManager.currentGuide!!.guideId,
                productIdentifier = currentGuideManager.currentGuide!!.productIdentifier,
                isAdhoc = isAdhoc,
                isMeeting = isMeeting,
            )

            // For example, a hero image with title "Intro" gives the toolbar title "Intro", while
            // no hero image or an empty title falls back to the DETAILS string.
            val newTitle = if (details.heroImage != null && !details.title.isNullOrEmpty()) {
                details.title
            } else {
                context.getString(R.string.DETAILS)
            }

            // With a video link, the title is dropped and the toolbar stays opaque. A hero image
            // without a video makes the toolbar transparent. The attendance flag is read from the
            // current state so that a permission which arrived earlier is kept.
            _uiState.value = _uiState.value.copy(
                guideId = details.guideId.toLong(),
                toolbarTitle = newTitle,
                videoLink = details.videoLink,
                heroImage = details.heroImage,
                title = if (details.videoLink == null) details.title else null,
                isNotesEnabled = details.isNotesEnabled,
                isToolbarTransparent = details.heroImage != null && details.videoLink == null,
                orderedPages = getOrderedPages(
                    details.isDiscussionEnabled,
                    uiState.value.isAttendanceManager
                ),
                isDiscussionEnabled = details.isDiscussionEnabled
            )
        }
    }

    data class AttendanceManagerRoleGrantedActivityInfo(
        val user: User,
        val guide: Guide,
    )

    /**
     * The guide id is read from the state, which the fetch may have replaced with the id returned
     * by the use case.
     */
    fun onNotesMenuItemClicked() {
        viewModelScope.launch {
            _onNavigateToNotesFlow.emit(
                NavigateToNotesInfo(
                    guideId = uiState.value.guideId,
                    sessionId = uiState.value.sessionId,
                )
            )
        }
    }

    /**
     * The listener is removed because its callbacks launch into viewModelScope, which is cancelled
     * at this point.
     */
    override fun onCleared() {
        super.onCleared()
        PermissionManager.getInstance()
            .removePermissionListener(attendanceManagerPermissionListener)
    }

    /**
     * DETAILS always comes first. Ad hoc sessions and meetings get no other tabs. For example,
     * with discussion enabled and the manager role, a regular session gets DETAILS, DISCUSSION,
     * TOOLS, while an ad hoc one gets only DETAILS.
     */
    private fun getOrderedPages(
        isDiscussionEnabled: Boolean,
        isAttendanceManager: Boolean,
    ): List<PageType> {
        return buildList {
            add(PageType.DETAILS)
            if (!isAdhoc && !isMeeting) {
                if (isDiscussionEnabled) {
                    add(PageType.DISCUSSION)
                }
                if (isAttendanceManager) {
                    add(PageType.TOOLS)
                }
            }
        }
    }
}
