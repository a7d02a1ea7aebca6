/*
 * Builds the guest list screen's state from a guest list and an owner id stored in the saved
 * state. The owner is placed first under an organizer header, and everyone else follows under an
 * invited header that shows their count. The finished list is published once through uiState,
 * which stays empty until the launched coroutine runs. Tapping a guest row emits a single
 * navigation event on oneOffEventFlow.
 */
package com.sydato.android.schedule.details.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.R
import com.sydato.android.schedule.details.model.AdhocGuestDetailsListItem
import com.sydato.android.schedule.details.model.AdhocGuestWithInvitationStatus
import com.sydato.android.schedule.details.model.AdhocGuestsWithInvitationStatusList
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ViewAllGuestsViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val context: Context,
) : ViewModel() {
    /**
     * The non-null assertion throws if the key was not supplied, so the view model cannot be built
     * without a guest list.
     */
    private val guestList: AdhocGuestsWithInvitationStatusList =
        savedStateHandle[SAVED_STATE_GUESTS]!!
    /**
     * Reading the value as Number and then converting it accepts an owner id stored as either Int
     * or Long.
     */
    private val ownerId: Long = savedStateHandle.get<Number>(SAVED_STATE_OWNER_ID)!!.toLong()

    private val _uiState = MutableStateFlow(ViewAllGuestsUiState())
    val uiState: StateFlow<ViewAllGuestsUiState> = _uiState.asStateFlow()

    private val _oneOffEventFlow = MutableSharedFlow<OneOffEvent>()
    val oneOffEventFlow: SharedFlow<OneOffEvent> = _oneOffEventFlow.asSharedFlow()

    init {
        initGuests()
    }

    private fun initGuests() {
        viewModelScope.launch {
            // If no guest matches ownerId, neither the organizer header nor an owner row is added.
            val newGuestList = mutableListOf<AdhocGuestDetailsListItem>()
            // Add the owner to the list
            guestList.guests.firstOrNull { it.adhocGuest.id == ownerId }?.let { owner ->
                newGuestList.add(
                    AdhocGuestDetailsListItem.Header(context.getString(R.string.ADHOC_SESSION_ORGANIZER))
                )
                newGuestList.add(AdhocGuestDetailsListItem.Guest(owner, ::onGuestClicked))
            }

            val otherGuests = guestList.guests.filter { it.adhocGuest.id != ownerId }.map {
                AdhocGuestDetailsListItem.Guest(it, ::onGuestClicked)
            }

            // This header is always added, even when there are no other guests. For example, with
            // three guests including the owner, it is formatted with 2.
            newGuestList.add(
                AdhocGuestDetailsListItem.Header(
                    context.getString(com.sydato.attendees.R.string.ADHOC_SESSION_INVITED).format(otherGuests.size)
                )
            )

            newGuestList.addAll(otherGuests)

            _uiState.value = _uiState.value.copy(guests = newGuestList)
        }
    }

    private fun onGuestClicked(guest: AdhocGuestWithInvitationStatus) {
        viewModelScope.launch {
            // The shared flow has no replay, so if nothing is collecting when a guest is tapped,
            // the event is dropped.
            _oneOffEventFlow.emit(OneOffEvent.NavigateToProfileScreen(guest))
        }
    }

    sealed class OneOffEvent {
        data class NavigateToProfileScreen(val guest: AdhocGuestWithInvitationStatus) : OneOffEvent()
    }

    data class ViewAllGuestsUiState(
        val guests: List<AdhocGuestDetailsListItem> = emptyList()
    )

    companion object {
        const val SAVED_STATE_GUESTS = "SAVED_STATE_GUESTS"
        const val SAVED_STATE_OWNER_ID = "OWNER_ID"
    }
}
