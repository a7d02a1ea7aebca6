/*
 * Holds the note-list screen state for the guide that CurrentGuideManager reports at construction,
 * and turns user actions into one-off navigation and share events. On creation it reads that guide
 * once, sets the share and new-note flags from its summary, and loads notes through
 * GetNotesUseCase, passing onNoteClicked as each item's click callback. The UI renders uiState and
 * collects oneOffEvent, and onNoteEdited reloads the list.
 */
package com.sydato.android.feature.notes.note_list.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.app.activity.NoteType
import com.sydato.android.feature.notes.note_list.domain.GetNotesUseCase
import com.sydato.android.feature.notes.note_list.domain.GetShareableFromNotesUseCase
import com.sydato.android.feature.notes.note_list.model.NoteListItem
import com.sydato.module_common.Sharer
import com.sydato.persistence.Note
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotesViewModel @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    private val getShareableFromNotesUseCase: GetShareableFromNotesUseCase,
    private val getNotesUseCase: GetNotesUseCase,
) : ViewModel() {

    /**
     * The guide is read once with !!, so creating the view model with no current guide throws.
     */
    private val currentGuide: Guide = currentGuideManager.currentGuide!!

    private val _uiState = MutableStateFlow(
        NotesUiState(
            isShareButtonEnabled = currentGuide.summary.sharing,
            isNewNoteButtonEnabled = currentGuide.summary.allowNotes,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit waits until collectors take the event, and an event emitted
     * with no collector is lost.
     */
    private val _oneOffEvent = MutableSharedFlow<OneOffEvent>()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    init {
        refreshNotes()
    }

    /**
     * Reached only through the callback handed to GetNotesUseCase; the note's type value is
     * converted through NoteType.getFromValue.
     */
    private fun onNoteClicked(note: Note) {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.NavigateToEditNoteScreen(
                noteId = note.getId(),
                noteType = NoteType.getFromValue(note.type.toInt()),
                guideId = currentGuideManager.currentGuideIdAsLong()!!
            ))
        }
    }

    private fun refreshNotes() {
        viewModelScope.launch {
            // isLoading is raised before the suspending fetch and cleared in the same update that
            // replaces the notes.
            _uiState.value = _uiState.value.copy(isLoading = true)
            val notes = getNotesUseCase.invoke(
                guideId = currentGuide.guideId,
                onNoteItemClicked = this@NotesViewModel::onNoteClicked,
            )
            _uiState.value = _uiState.value.copy(notes = notes, isLoading = false)
        }
    }

    fun onAddNewCustomNoteClicked() {
        viewModelScope.launch {
            _oneOffEvent.emit(OneOffEvent.NavigateToEditNoteScreen(
                noteId = null,
                noteType = NoteType.CUSTOM,
                guideId = currentGuideManager.currentGuideIdAsLong()!!,
            ))
        }
    }

    fun onNoteEdited() {
        viewModelScope.launch {
            refreshNotes()
        }
    }

    /**
     * Shares the notes currently held in uiState, so it uses the previous list during a reload and
     * an empty list before the first load.
     */
    fun onShareClicked() {
        viewModelScope.launch {
            val allNotes = uiState.value.notes.map { it.note }
            val shareable = getShareableFromNotesUseCase.invoke(
                notes = allNotes,
                guide = currentGuide
            )
            _oneOffEvent.emit(OneOffEvent.Share(shareable))
        }
    }

    data class NotesUiState(
        val notes: List<NoteListItem> = emptyList(),
        val isShareButtonEnabled: Boolean = false,
        val isNewNoteButtonEnabled: Boolean = false,
        val isLoading: Boolean = false,
    )

    sealed class OneOffEvent {
        data class Share(val shareable: Sharer.Shareable) : OneOffEvent()
        /**
         * A null noteId asks the edit screen for a new note, as onAddNewCustomNoteClicked sends.
         */
        data class NavigateToEditNoteScreen(
            val noteId: String?,
            val noteType: NoteType,
            val guideId: Long,
        ) : OneOffEvent()
    }
}
