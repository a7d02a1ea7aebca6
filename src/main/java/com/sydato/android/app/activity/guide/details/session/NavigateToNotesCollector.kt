/*
 * Turns each notes-navigation request from a view model flow into a launch of the note editor for
 * an event.
 */
package com.sydato.android.app.activity.guide.details.session

import com.sydato.android.app.activity.EditDetailsNoteActivity
import com.sydato.android.app.activity.NoteType
import com.sydato.android.app.activity.guide.details.session.vm.SessionContainerFragmentViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class NavigateToNotesCollector(
    private val fragment: SessionContainerFragment
) : FlowCollector<SessionContainerFragmentViewModel.NavigateToNotesInfo> {
    
    override suspend fun emit(value: SessionContainerFragmentViewModel.NavigateToNotesInfo) {
        // requireActivity throws if the fragment is detached; the session id is passed as a string
        // and the guide id is converted with toInt.
        EditDetailsNoteActivity.start(
            fragment.requireActivity(), NoteType.EVENT, value.sessionId.toString(), value.guideId.toInt()
        )
    }
}
