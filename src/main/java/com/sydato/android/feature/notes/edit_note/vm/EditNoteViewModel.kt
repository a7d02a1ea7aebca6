/*
 * Backs a note editing screen. It reads the note type, an optional id and a title from the
 * saved-state arguments, loads the note once at construction, and keeps the edited text in a state
 * flow the screen observes. User actions arrive through the on-methods, each run in the view model
 * scope. Results that must happen once, such as dialogs, closing and sharing, go out through a
 * separate shared flow. The current guide must be set and the type argument present before
 * construction, or the non-null assertions throw.
 */
package com.sydato.android.feature.notes.edit_note.vm

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feature.notes.edit_note.domain.CreateNoteUseCase
import com.sydato.android.feature.notes.edit_note.domain.DeleteNoteUseCase
import com.sydato.android.feature.notes.edit_note.domain.GetNoteUseCase
import com.sydato.android.feature.notes.edit_note.domain.UpdateNoteUseCase
import com.sydato.android.feature.notes.edit_note.model.NoteShareable
import com.sydato.persistence.Note
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EditNoteViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getNoteUseCase: GetNoteUseCase,
    private val updateNoteUseCase: UpdateNoteUseCase,
    private val deleteNoteUseCase: DeleteNoteUseCase,
    private val createNoteUseCase: CreateNoteUseCase,
    private val currentGuideManager: CurrentGuideManager,
    private val context: Context,
) : ViewModel() {

    /**
     * Read once at construction, so a later change of the current guide is not seen here.
     */
    private val currentGuide: Guide = currentGuideManager.currentGuide!!
    private val type: Int = savedStateHandle[SAVED_STATE_HANDLE_TYPE]!!
    private val id: String? = savedStateHandle[SAVED_STATE_HANDLE_ID]
    private val noteTitle: String = savedStateHandle[SAVED_STATE_HANDLE_NOTE_TITLE] ?: ""

    private val _uiState: MutableStateFlow<EditNoteUiState> = MutableStateFlow(
        EditNoteUiState()
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is lost, so the screen
     * must already be collecting.
     */
    private val _oneOffEvent: MutableSharedFlow<OneOffEvent> = MutableSharedFlow()
    val oneOffEvent = _oneOffEvent.asSharedFlow()

    init {
        fetchNote()
    }

    private fun fetchNote() {
        viewModelScope.launch {
            // Without an id nothing is loaded and the state keeps its defaults, so the screen
            // behaves as a new note.
            if (id == null) return@launch
            val note = getNoteUseCase(type, id)
            val content = note?.content ?: ""
            // A missing note or one with empty content counts as new, so saving goes through
            // create rather than update.
            val isEditingExistingNote = content.isNotEmpty()
            // Share is shown only for existing notes, and only when the guide summary allows
            // sharing.
            val shouldShowShareButton = isEditingExistingNote && currentGuide.summary.sharing

            _uiState.value = _uiState.value.copy(
                note = note,
                text = content,
                isEditingExistingNote = isEditingExistingNote,
                shouldShowShareButton = shouldShowShareButton,
            )
        }
    }

    fun onBackConfirmed() {
        viewModelScope.launch { _oneOffEvent.emit(OneOffEvent.FinishActivity) }
    }

    fun onBackPressed() {
        viewModelScope.launch {
            val note = _uiState.value.note
            // Closes at once only when the text equals the loaded content. With no loaded note,
            // null never equals the text, so the confirm dialog is shown even when nothing was
            // typed.
            if (note?.content == _uiState.value.text) {
                _oneOffEvent.emit(OneOffEvent.FinishActivity)
            } else {
                _oneOffEvent.emit(OneOffEvent.ShowConfirmBackDialog)
            }
        }
    }

    fun onDeleteClicked() {
        viewModelScope.launch { _oneOffEvent.emit(OneOffEvent.ShowConfirmDeleteDialog) }
    }

    fun onDeleteConfirmed() {
        viewModelScope.launch {
            // Asserts that fetchNote has loaded a note and throws otherwise.
            val note: Note = _uiState.value.note!!
            deleteNoteUseCase(note)
            _oneOffEvent.emit(OneOffEvent.FinishActivity)
        }
    }

    fun onSaveClicked() {
        viewModelScope.launch {
            if (!uiState.value.isEditingExistingNote) {
                // The id is passed on as it is, possibly null, together with the type and the
                // guide.
                createNoteUseCase(uiState.value.text, type, id, currentGuide)
            } else {
                updateNoteUseCase(
                    note = uiState.value.note ?: return@launch,
                    text = uiState.value.text
                )
            }
            _oneOffEvent.emit(OneOffEvent.FinishActivity)
        }
    }

    fun onShareClicked() {
        viewModelScope.launch {
            val note: Note = _uiState.value.note!!
            val noteShareable = NoteShareable(
                context = context,
                note = note,
                organizationId = currentGuide.toGuideDetails().ownerId.toLong(),
                noteTitle = noteTitle
            )
            _oneOffEvent.emit(OneOffEvent.ShareNote(noteShareable = noteShareable))
        }
    }

    fun onTextChanged(toString: String) {
        viewModelScope.launch {
            // Only the text is replaced, so the note and flags set by fetchNote are kept.
            _uiState.emit(_uiState.value.copy(text = toString))
        }
    }

    /**
     * The edited text is held apart from the loaded note, so comparing the two tells whether there
     * are unsaved changes.
     */
    data class EditNoteUiState(
        val note: Note? = null,
        val text: String = "",
        val isEditingExistingNote: Boolean = false,
        val shouldShowShareButton: Boolean = false,
    )

    sealed class OneOffEvent {
        object ShowConfirmDeleteDialog : OneOffEvent()

        object ShowConfirmBackDialog : OneOffEvent()

        object FinishActivity : OneOffEvent()

        class ShareNote(val noteShareable: NoteShareable) : OneOffEvent()
    }

    /**
     * Keys for the saved-state arguments. The type key must hold an Int, and the id and title keys
     * may be absent.
     */
    companion object {
        const val SAVED_STATE_HANDLE_TYPE = "type"
        const val SAVED_STATE_HANDLE_ID = "id"
        const val SAVED_STATE_HANDLE_NOTE_TITLE = "noteTitle"
    }
}
