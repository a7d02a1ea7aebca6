/*
 * Backs a screen that creates a new ad hoc session or edits an existing one, keeping the whole
 * form in one immutable state object and sending navigation, dialog and message requests as
 * one-off events. On creation it reads an optional event id and initial guest id from the saved
 * state, then loads the existing session, its reminder and the default dates, and loads guests if
 * adding guests is enabled. Each user action replaces the state with a copy that changes the
 * touched fields and, for real edits, marks unsaved changes. Done checks the times and the
 * conference link, saves through the create-or-update use case, emits a toast and stores a
 * completion event that the screen clears with onCompleteEventConsumed.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetails
import com.sydato.android.app.activity.guide.details.session.domain.AdhocSessionDetailsResult
import com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import com.sydato.android.schedule.adhoc.create_adhoc.domain.CreateOrUpdateAdhocSessionUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetAdhocGuestsUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetCreateAdhocDefaultDatesUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetGuestsByAttendeeIdsUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetIsAddGuestsEnabledUseCase
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.models.Attendee
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.util.DateUtil
import com.sydato.util.Util
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class CreateAdHocSessionViewModel
@Inject
constructor(
    private val getCreateAdhocDefaultDatesUseCase: GetCreateAdhocDefaultDatesUseCase,
    private val getAdhocSessionDetailsUseCase: GetAdhocSessionDetailsUseCase,
    private val getSessionRegistrationDetailsUseCase: GetSessionRegistrationDetailsUseCase,
    private val getConferenceLinkTypeUseCase: GetConferenceLinkTypeUseCase,
    private val createOrUpdateAdhocSessionUseCase: CreateOrUpdateAdhocSessionUseCase,
    private val getAdhocGuestsUseCase: GetAdhocGuestsUseCase,
    private val currentUserManager: CurrentUserManager,
    private val isAddGuestsEnabledUseCase: GetIsAddGuestsEnabledUseCase,
    private val getGuestsByAttendeeIdsUseCase: GetGuestsByAttendeeIdsUseCase,
    savedStateHandle: SavedStateHandle,
    private val context: Context,
    private val currentGuideManager: CurrentGuideManager,
) : ViewModel() {

  companion object {
    /**
     * Reminder length used for the default alarm text and substituted when the reminder dialog
     * reports 0.
     */
    const val DEFAULT_ALARM_MINUTES = 15

    /**
     * Saved-state key for the session being edited. When it is absent the screen creates a new
     * session, which decides the toolbar title, the visibility notice and the success message.
     */
    const val SAVED_STATE_EVENT_ID = "event_id"
    /**
     * Saved-state key for a guest to preselect. When present it replaces the loaded session's
     * guest list in fetchGuests.
     */
    const val SAVED_STATE_INITIAL_GUEST_ID = "initialguestkey"

    /**
     * Prints the full weekday name, the full month name, the unpadded day of the month and the
     * year, for the start and end date fields.
     */
    val DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("EEEE, MMMM d, y")
  }

  private val defaultEventId: Long? = savedStateHandle.get<Long>(SAVED_STATE_EVENT_ID)
  private val defaultInitialGuestId: Long? = savedStateHandle.get<Long>(SAVED_STATE_INITIAL_GUEST_ID)

  // Attendee list cached by fetchGuests and reused by onGuestsEdited to resolve the picked ids. It
  // stays null if guests are disabled or not yet loaded, and onGuestsEdited then uses an empty
  // list.
  private var allAttendees: List<Attendee>? = null

  // The starting state carries only the toolbar title, the guide and the guest flag. Dates and
  // texts stay empty until initDefaultValues fills them, so a current guide must exist when the
  // view model is built.
  private val _uiState =
      MutableStateFlow(
          CreateAdHocSessionUIState(
              toolbarTitle =
                  if (defaultEventId == null) context.getString(R.string.ADHOC_NEW_EVENT)
                  else context.getString(R.string.ADHOC_EDIT_EVENT),
              currentGuide = currentGuideManager.currentGuide!!,
              isAddGuestsEnabled = isAddGuestsEnabledUseCase(),
          ))
  val uiState: StateFlow<CreateAdHocSessionUIState> = _uiState.asStateFlow()

  // Has no replay, so an event emitted while nothing collects is not kept for a later collector.
  private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
  val oneOffEvent: SharedFlow<OneOffEvent> = _oneOffEvent.asSharedFlow()

  /** Loads the initial form values. */
  init {
    initDefaultValues()
  }

  // Runs as one coroutine: it loads the existing session, then builds the whole form state in a
  // single copy, then starts the guest load. Every field falls back to an empty or default value
  // when there is no event id or the details lookup does not succeed.
  private fun initDefaultValues() {
    viewModelScope.launch {
      var details: AdhocSessionDetails? = null
      var addedToMySchedule: RegistrationDetails.AdhocAddedToMySchedule? = null
      if (defaultEventId != null) {
        val result =
            getAdhocSessionDetailsUseCase(
                defaultEventId, currentGuideManager.currentGuideIdAsLong()!!, false)
        // Registration details are read only after the details load succeeds. Any result other
        // than AdhocAddedToMySchedule becomes null, so no reminder minutes are set and the default
        // alarm text is used.
        if (result is AdhocSessionDetailsResult.Success) {
          details = result.adhocSessionDetails
          addedToMySchedule =
              getSessionRegistrationDetailsUseCase(
                  defaultEventId, currentGuideManager.currentGuideIdAsLong()!!, false)
                  as? RegistrationDetails.AdhocAddedToMySchedule
        }
      }

      val defaultDates = getCreateAdhocDefaultDatesUseCase(currentGuideManager.currentGuide!!)
      // A new session gets an empty link, and its type is still computed so that Done can check
      // it.
      val conferenceLink = details?.externalLink ?: ""
      val conferenceLinkType = getConferenceLinkTypeUseCase(conferenceLink)

      _uiState.value = _uiState.value.copy(
          title = details?.title ?: "",
          description = details?.description ?: "",
          isAllDay = details?.isAllDay ?: false,
          startDate = details?.startLocalDateTime ?: defaultDates.startDate,
          endDate = details?.endLocalDateTime ?: defaultDates.endDate,
          minutesBefore = addedToMySchedule?.minutesBefore,
          alarmText =
              (addedToMySchedule?.alarmText
                  ?: ScheduleUtil.getAlarmText(DEFAULT_ALARM_MINUTES, context))!!,
          isVisibilityNoticeTextEnabled = details == null,
          conferenceLink = conferenceLink,
          conferenceLinkType = conferenceLinkType,
          selectedLocation =
              details?.locationDetails?.let {
                AdhocSelectLocation(
                    it.locationName,
                    it.locationLat,
                    it.locationLon,
                )
              },
          isCreateButtonEnabled = !details?.title.isNullOrEmpty(),
          builderId = details?.builderId,
          meetingId = details?.meetingId,
      )

      fetchGuests(details)
    }
  }

  // Loads guests only when adding guests is enabled. Both newGuests and currentGuests get the same
  // list: newGuests then follows the user's edits, and currentGuests stays as the loaded baseline
  // that sendSuccessfulMessage compares against.
  private fun fetchGuests(adhocSessionDetails: AdhocSessionDetails?) {
    viewModelScope.launch {
      if (!uiState.value.isAddGuestsEnabled) return@launch

      // A preselected guest id takes priority over the session's own guest ids. With neither, null
      // is passed on.
      val guestIds: List<Long>? =
          if (defaultInitialGuestId != null) listOf(defaultInitialGuestId)
          else adhocSessionDetails?.guestIds

      val getAdhocGuestsResult =
          getAdhocGuestsUseCase(
              guestIds = guestIds,
              onRemoveGuestClicked = FetchGuestsGuestRemover(this@CreateAdHocSessionViewModel),
          )

      allAttendees = getAdhocGuestsResult.allAttendees

      _uiState.value =
          _uiState.value.copy(
              newGuests = getAdhocGuestsResult.guests,
              currentGuests = getAdhocGuestsResult.guests,
          )
    }
  }

  // Sends the ids of the guests now in the form, not the loaded ones, so the guest editor opens on
  // the current selection. It needs a current guide id.
  private suspend fun navigateToEditGuestsScreen() {
    val currentUIState = _uiState.value
    val guestIds = currentUIState.newGuests.map { adhocGuest -> adhocGuest.attendee.id.toLong() }.toLongArray()
    _oneOffEvent.emit(OneOffEvent.NavigateToEditGuestsScreen(
        guideId = currentGuideManager.currentGuideIdAsLong()!!, initailGuestIds = guestIds))
  }

  // A logged-out user is sent to login first. The screen then calls onLoginSuccessful, which
  // continues to the guest editor.
  fun onEditGuestsClicked() {
    viewModelScope.launch {
      if (currentUserManager.isLoggedIn) {
        navigateToEditGuestsScreen()
      } else {
        _oneOffEvent.emit(OneOffEvent.NavigateToLogin)
      }
    }
  }

  fun onLoginSuccessful() {
    viewModelScope.launch { navigateToEditGuestsScreen() }
  }

  // Rebuilds newGuests from the picked ids against the cached attendees and leaves currentGuests
  // untouched. A null array gives an empty guest list.
  fun onGuestsEdited(guestsIds: IntArray?) {
    viewModelScope.launch {
      val guests =
          getGuestsByAttendeeIdsUseCase(
              guestIds = guestsIds?.map { it.toLong() }?.toList() ?: emptyList(),
              allAttendees = allAttendees ?: emptyList(),
              onRemoveGuestClicked = OnGuestsEditedGuestRemover(this@CreateAdHocSessionViewModel),
          )

      _uiState.value =
          _uiState.value.copy(
              newGuests = guests,
              hasUnsavedChanges = true,
          )
    }
  }

  // Drops every guest whose attendee id matches, so duplicates of that attendee go too.
  fun onGuestRemoved(attendee: Attendee) {
    viewModelScope.launch {
      val removedAttendeeGuests = _uiState.value.newGuests.filter { it.attendee.id != attendee.id }

      _uiState.value =
          _uiState.value.copy(
              newGuests = removedAttendeeGuests,
              hasUnsavedChanges = true,
          )
    }
  }

  // Start and end times are kept. Done skips its end-after-start check while the switch is on.
  fun allDaySwitched(checked: Boolean) {
    _uiState.value =
        _uiState.value.copy(
            isAllDay = checked,
            hasUnsavedChanges = true,
        )
  }

  // The pickers below dereference startDate and endDate, so they need the state that
  // initDefaultValues has filled.
  fun onStartDateClicked() {
    viewModelScope.launch {
      val startDate = _uiState.value.startDate!!
      _oneOffEvent.emit(OneOffEvent.OpenStartDateDialog(startDate))
    }
  }

  // The time of day comes from the current start, unless that start lies on a day before today;
  // then it becomes now plus one hour. The picked year, month and day are applied on top. The end
  // starts as the old start plus one hour. If the new day falls after the old start's day, the end
  // moves to the picked day. Otherwise it takes the picked year and month but keeps the old
  // start's day, capped at the length of that month.
  fun onStartDateSelected(currentDate: LocalDateTime, year: Int, month: Int, dayOfMonth: Int) {
    viewModelScope.launch {
      var finalDate = LocalDateTime()
      var endDate = currentDate.plusHours(1)

      if (currentDate.toLocalDate().isBefore(finalDate.toLocalDate())) {
        finalDate = finalDate.plusHours(1)
      } else {
        finalDate = currentDate
      }

      finalDate = finalDate.withYear(year)
      finalDate = finalDate.withMonthOfYear(month)
      finalDate = finalDate.withDayOfMonth(dayOfMonth)

      // Example: old start at 14:00 on day 10 and a future date. Picking day 12 gives start day 12
      // at 14:00 and end day 12 at 15:00. Picking day 8 of the same month gives start day 8 at
      // 14:00 and end day 10 at 15:00.
      if (finalDate.toLocalDate().isAfter(currentDate.toLocalDate())) {
        endDate = endDate.withYear(year)
        endDate = endDate.withMonthOfYear(month)
        endDate = endDate.withDayOfMonth(dayOfMonth)
      } else {
        endDate = endDate.withYear(year)
        endDate = endDate.withMonthOfYear(month)
        endDate =
            endDate.withDayOfMonth(
                minOf(currentDate.dayOfMonth, endDate.dayOfMonth().maximumValue))
      }

      _uiState.value =
          _uiState.value.copy(
              startDate = finalDate,
              endDate = endDate,
              isVisibilityNoticeTextEnabled = false,
              hasUnsavedChanges = true,
          )
    }
  }

  fun onStartTimeClicked() {
    viewModelScope.launch {
      val startDate = _uiState.value.startDate!!
      _oneOffEvent.emit(OneOffEvent.OpenStartTimeDialog(startDate))
    }
  }

  // Both branches set the same start, the old date at the picked hour and minute. The end is the
  // old start plus one hour, unless the new start is later than the old one; then it becomes the
  // new start plus one hour. Example: old start 10:00, pick 12:30, end 13:30. Pick 09:00 instead
  // and the end stays 11:00.
  fun onStartTimeSelected(currentDate: LocalDateTime, hourOfDay: Int, minuteOfHour: Int) {
    viewModelScope.launch {
      var finalDate = LocalDateTime()
      var endDate = currentDate.plusHours(1)

      if (currentDate.toLocalDate().isEqual(finalDate.toLocalDate())) {
        finalDate = currentDate.withHourOfDay(hourOfDay).withMinuteOfHour(minuteOfHour)
      } else {
        finalDate = currentDate.withHourOfDay(hourOfDay).withMinuteOfHour(minuteOfHour)
        endDate = currentDate.plusHours(1)
      }

      if (finalDate.isAfter(currentDate)) {
        endDate = finalDate.plusHours(1)
      }

      _uiState.value =
          _uiState.value.copy(
              startDate = finalDate,
              endDate = endDate,
              isVisibilityNoticeTextEnabled = false,
              hasUnsavedChanges = true,
          )
    }
  }

  fun onReminderClicked() {
    viewModelScope.launch {
      val startDate = _uiState.value.startDate!!
      _oneOffEvent.emit(OneOffEvent.ShowReminderDialog(startDate))
    }
  }

  // -1 clears the reminder minutes and leaves the alarm text as it was. 0 is replaced by
  // DEFAULT_ALARM_MINUTES. Any other value is stored and its text rebuilt. Every choice marks the
  // form as changed.
  fun onReminderTimeSelected(minutesBefore: Int) {
    viewModelScope.launch {
      var reminderMinutes = minutesBefore
      if (reminderMinutes == -1) {
        if (_uiState.value.minutesBefore != null) {
          _uiState.value = _uiState.value.copy(minutesBefore = null)
        }
      } else {
        if (reminderMinutes == 0) {
          reminderMinutes = DEFAULT_ALARM_MINUTES
        }
        _uiState.value =
            _uiState.value.copy(
                minutesBefore = reminderMinutes,
                alarmText = ScheduleUtil.getAlarmText(reminderMinutes, context))
      }
      _uiState.value = _uiState.value.copy(hasUnsavedChanges = true)
    }
  }

  fun onEndDateClicked() {
    viewModelScope.launch {
      val endDate = _uiState.value.endDate!!
      _oneOffEvent.emit(OneOffEvent.OpenEndDateDialog(endDate))
    }
  }

  // The picked year, month and day are applied to the current end time. If that lands before the
  // start, the time of day becomes one hour after the start's hour and minute, the date stays as
  // picked. Example: start 09:30, end picked on an earlier day, end at 10:30 on that day. An end
  // equal to the start is pushed one hour later.
  fun onEndDateSelected(currentDate: LocalDateTime, year: Int, month: Int, dayOfMonth: Int) {
    viewModelScope.launch {
      var finalDate = currentDate

      finalDate = finalDate.withYear(year)
      finalDate = finalDate.withMonthOfYear(month)
      finalDate = finalDate.withDayOfMonth(dayOfMonth)

      if (finalDate.isBefore(_uiState.value.startDate)) {
        // The last hour of the day has no following hour on the same day.
        if (_uiState.value.startDate!!.hourOfDay != 23) {
          finalDate =
              finalDate
                  .withHourOfDay(_uiState.value.startDate!!.hourOfDay + 1)
                  .withMinuteOfHour(_uiState.value.startDate!!.minuteOfHour)
        } else {
          // Here the hour comes from the wall clock rather than from the start, plus one hour, and
          // the minute is kept from the picked end.
          finalDate = finalDate.withHourOfDay(LocalDateTime.now().hourOfDay).plusHours(1)
        }
      } else if (finalDate.isEqual(_uiState.value.startDate)) {
        finalDate = finalDate.plusHours(1)
      }

      _uiState.value =
          _uiState.value.copy(
              endDate = finalDate,
              hasUnsavedChanges = true,
          )
    }
  }

  fun onEndTimeClicked() {
    viewModelScope.launch {
      val endDate = _uiState.value.endDate!!
      _oneOffEvent.emit(OneOffEvent.OpenEndTimeDialog(endDate))
    }
  }

  // Applies the picked hour and minute to the end's date. An end that lands before the start is
  // moved forward by one hour, once. Example: start 14:00, pick 13:30, end 14:30. startDate is
  // read first and written back unchanged.
  fun onEndTimeSelected(currentDate: LocalDateTime, hourOfDay: Int, minuteOfHour: Int) {
    viewModelScope.launch {
      var finalDate = currentDate
      val startDate = _uiState.value.startDate!!

      finalDate = finalDate.withHourOfDay(hourOfDay)
      finalDate = finalDate.withMinuteOfHour(minuteOfHour)

      if (finalDate.isBefore(_uiState.value.startDate)) {
        finalDate = finalDate.plusHours(1)
      }

      _uiState.value =
          _uiState.value.copy(
              endDate = finalDate,
              startDate = startDate,
              hasUnsavedChanges = true,
          )
    }
  }

  // The completion event lives in the state instead of the one-off flow, so the screen must clear
  // it after handling it, or it would still be there for later state collectors.
  fun onCompleteEventConsumed() {
    _uiState.value = _uiState.value.copy(completeEvent = null)
  }

  // Unchanged text returns early, so re-setting the field does not mark unsaved changes. A title
  // of only spaces leaves Done disabled.
  fun onTitleChanged(text: String) {
    if (text == uiState.value.title) return

    _uiState.value =
        _uiState.value.copy(
            title = text,
            isCreateButtonEnabled = !text.trim().isEmpty(),
            hasUnsavedChanges = true,
        )
  }

  // The link type is recomputed on every change, and a result of INVALID makes Done stop with a
  // snackbar.
  fun onConferenceLinkTextChanged(text: String) {
    viewModelScope.launch {
      _uiState.value =
          _uiState.value.copy(
              conferenceLink = text,
              conferenceLinkType = getConferenceLinkTypeUseCase(text),
              hasUnsavedChanges = true,
          )
    }
  }

  fun onDescriptionChanged(text: String) {
    if (text == uiState.value.description) return

    _uiState.value =
        _uiState.value.copy(
            description = text,
            hasUnsavedChanges = true,
        )
  }

  fun onLocationClicked() {
    viewModelScope.launch {
      _oneOffEvent.emit(OneOffEvent.NavigateToLocationSelectScreen)
    }
  }

  // A null selection clears the location.
  fun onLocationSelected(selectedLocation: AdhocSelectLocation?) {
    _uiState.value =
        _uiState.value.copy(
            selectedLocation = selectedLocation,
            hasUnsavedChanges = true,
        )
  }

  // Checks run in order and each stops with a snackbar: first, unless the session is all-day, the
  // end must be strictly after the start; second, the link must not be INVALID. Done is then
  // disabled before saving, and it is not turned back on here. The toast and the completion event
  // come after the save call.
  fun onDoneClicked() {
    viewModelScope.launch {
      val currentState = uiState.value

      if (!currentState.isAllDay &&
          (currentState.endDate!!.isBefore(currentState.startDate) ||
              currentState.endDate.isEqual(currentState.startDate))) {
        _oneOffEvent.emit(
            OneOffEvent.ShowSnackbar(
                messageResId = R.string.PICK_TIME_AFTER_START_TIME))
        return@launch
      }

      if (currentState.conferenceLinkType == ConferenceLinkType.INVALID) {
        _oneOffEvent.emit(
            OneOffEvent.ShowSnackbar(messageResId = R.string.ADHOC_SESSION_INVALID_URL))
        return@launch
      }

      _uiState.value =
          _uiState.value.copy(
              isCreateButtonEnabled = false, // Disable create button immediately.
          )

      // Captured from the state read before the save, so the completion event uses the start that
      // was saved.
      val startDate = currentState.startDate!!
      createOrUpdateAdhocSessionUseCase(
          existingSessionId = defaultEventId,
          title = currentState.title,
          description = currentState.description,
          isAllDay = currentState.isAllDay,
          eventStartDate = startDate,
          eventEndDate = currentState.endDate,
          reminderMinutesBefore = currentState.minutesBefore,
          conferenceLink = currentState.conferenceLink,
          location = currentState.selectedLocation,
          builderId = currentState.builderId,
          meetingId = currentState.meetingId,
          guests = currentState.newGuests,
      )

      sendSuccessfulMessage(
          defaultEventId = defaultEventId,
          currentGuests = currentState.currentGuests,
          newGuests = currentState.newGuests)

      // Joda prints a LocalDate in ISO year-month-day form.
      val startDateString = startDate.toLocalDate().toString()
      _uiState.value = _uiState.value.copy(
            completeEvent = CompleteEvent(startDate = startDateString))
    }
  }

  // Picks the toast text. Without network it is always the no-internet message. For a new session:
  // no guests gives saved, any guests gives invitations sent. For an edit, with current meaning
  // loaded guests and new meaning guests now: both empty gives invitations updated; new non-empty
  // gives schedule item changed; current non-empty and new empty gives invitations removed.
  private fun sendSuccessfulMessage(
    defaultEventId: Long?,
    currentGuests: List<AdhocGuest>,
    newGuests: List<AdhocGuest>,
  ) {
    viewModelScope.launch {
      val message =
        if (Util.isNetworkAvailable(context))
          if (defaultEventId == null) {
            if (newGuests.isEmpty()) R.string.ADHOC_SESSION_TOAST_SCHEDULE_ITEM_SAVED
            else R.string.ADHOC_SESSION_TOAST_INVITATIONS_SENT
          } else {
            if (currentGuests.isEmpty() || newGuests.isNotEmpty()) {
              if (newGuests.isEmpty())
                  R.string.ADHOC_SESSION_TOAST_INVITATIONS_UPDATED
              else R.string.ADHOC_SESSION_TOAST_SCHEDULE_ITEM_CHANGED
            } else R.string.ADHOC_SESSION_TOAST_INVITATIONS_REMOVED
          }
        else R.string.ADHOC_SESSION_TOAST_NO_INTERNET

      _oneOffEvent.emit(OneOffEvent.ShowToast(messageResId = message))
    }
  }

  // With no recorded edits the screen closes at once. Otherwise the user is warned first, and
  // onIgnoreUnsavedChangesConfirmed closes it.
  fun onBackClicked() {
    viewModelScope.launch {
      _oneOffEvent.emit(
          if (uiState.value.hasUnsavedChanges) OneOffEvent.ShowUnsavedChangesWarning
          else OneOffEvent.FinishScreen,
      )
    }
  }

  fun onIgnoreUnsavedChangesConfirmed() {
    viewModelScope.launch { _oneOffEvent.emit(OneOffEvent.FinishScreen) }
  }

  // Requests the screen handles once, such as navigation, dialogs and messages. Each picker event
  // carries the date or time the dialog should start from.
  sealed class OneOffEvent {
    data class NavigateToEditGuestsScreen(
      val guideId: Long,
      val initailGuestIds: LongArray,
    ) : OneOffEvent()

    data class OpenStartDateDialog(val startDate: LocalDateTime) : OneOffEvent()

    data class OpenStartTimeDialog(val startTime: LocalDateTime) : OneOffEvent()

    data class OpenEndDateDialog(val endDate: LocalDateTime) : OneOffEvent()

    data class OpenEndTimeDialog(val endTime: LocalDateTime) : OneOffEvent()

    data class ShowReminderDialog(val startDate: LocalDateTime) : OneOffEvent()

    data class ShowToast(val messageResId: Int) : OneOffEvent()

    data class ShowSnackbar(val messageResId: Int) : OneOffEvent()

    data object NavigateToLocationSelectScreen : OneOffEvent()

    data object ShowUnsavedChangesWarning : OneOffEvent()

    data object NavigateToLogin : OneOffEvent()

    data object FinishScreen : OneOffEvent()
  }

  // Holds the saved session's start day as an ISO date string, set only after a successful pass
  // through onDoneClicked.
  data class CompleteEvent(
    val startDate: String,
  )

  // Only currentGuide and isAddGuestsEnabled have no default. startDate and endDate stay null
  // until initDefaultValues fills them.
  data class CreateAdHocSessionUIState(
    val title: String = "",
    val description: String = "",
    val isAllDay: Boolean = false,
    val toolbarTitle: String = "",
    val startDate: LocalDateTime? = null,
    val endDate: LocalDateTime? = null,
    val isCreateButtonEnabled: Boolean = false,
    val minutesBefore: Int? = null,
    val alarmText: String = "",
    val isVisibilityNoticeTextEnabled: Boolean = false,
    val conferenceLink: String = "",
    val conferenceLinkType: ConferenceLinkType = ConferenceLinkType.EMPTY,
    val completeEvent: CompleteEvent? = null,
    val currentGuide: Guide,
    val hasUnsavedChanges: Boolean = false,
    val isAddGuestsEnabled: Boolean,
    val newGuests: List<AdhocGuest> = emptyList(),
    val currentGuests: List<AdhocGuest> = emptyList(),
    val selectedLocation: AdhocSelectLocation? = null,
    val builderId: Int? = null,
    val meetingId: Int? = null,
  ) {
    /**
     * Empty until a start date is set, and the same holds for the end date text and both time
     * strings below.
     */
    val startDateText: String
      get() = if (startDate != null) DATE_FORMAT.print(startDate) else ""

    /**
     * Converts the local date-time to a Date so the time is formatted for the given context's
     * locale settings.
     */
    fun getStartTime(context: Context): String =
        startDate?.let { DateUtil.getLocalizedTimeString(context, it.toDate()) } ?: ""

    val endDateText: String
      get() = if (endDate != null) DATE_FORMAT.print(endDate) else ""

    fun getEndTime(context: Context): String =
        endDate?.let { DateUtil.getLocalizedTimeString(context, it.toDate()) } ?: ""
  }
}
