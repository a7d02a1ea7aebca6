/*
 * Turns one-off view model events into UI actions on a CustomListItemFragment: dialogs, toasts and
 * activity launches. Each emitted event is checked in turn against the known event kinds, and only
 * the first match runs, so an unrecognised event does nothing. Two events are matched by equality
 * and the rest by type.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.widget.Toast
import com.sydato.android.app.activity.EditDetailsNoteActivity
import com.sydato.android.app.activity.NoteType
import com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemFragmentViewModel
import com.sydato.android.privacy.AuthenticatedWebViewActivity
import kotlinx.coroutines.flow.FlowCollector

internal class OneOffEventCollector<T>(
    private val fragment: CustomListItemFragment,
) : FlowCollector<CustomListItemFragmentViewModel.OneOffEvent> {
    override suspend fun emit(event: CustomListItemFragmentViewModel.OneOffEvent) {
        if (event == CustomListItemFragmentViewModel.OneOffEvent.HideRatingDialog) {
            fragment.hideRateDialog()
        } else if (event is CustomListItemFragmentViewModel.OneOffEvent.NavigateToNotes) {
            // The note editor gets the item id as text and the guide id converted with toInt;
            // requireActivity throws if the fragment is detached.
            EditDetailsNoteActivity.start(
                fragment.requireActivity(),
                NoteType.POI,
                event.customListItemId.toString(),
                event.guideId.toInt()
            )
        } else if (event is CustomListItemFragmentViewModel.OneOffEvent.NavigateToWebViewActivity) {
            fragment.startActivity(
                AuthenticatedWebViewActivity.createIntent(
                    fragment.requireContext(),
                    event.url,
                    event.title
                )
            )
        } else if (event == CustomListItemFragmentViewModel.OneOffEvent.ShowEmailNotVerifiedDialog) {
            fragment.showEmailNotVerifiedDialog()
        } else if (event is CustomListItemFragmentViewModel.OneOffEvent.ShowErrorMessage) {
            // The message resource is resolved through the fragment, which needs it to be
            // attached.
            Toast.makeText(
                fragment.context,
                fragment.getString(event.messageResId),
                Toast.LENGTH_SHORT
            ).show()
        } else if (event is CustomListItemFragmentViewModel.OneOffEvent.ShowLoginRequiredForContact) {
            fragment.showLoginRequiredForContactDialog()
        } else if (event is CustomListItemFragmentViewModel.OneOffEvent.ShowRatingDialog) {
            // The rating dialog receives the user's own rating and the total rating from the
            // event.
            fragment.showRateDialog(event.currentUserRating, event.totalRating)
        } else if (event is CustomListItemFragmentViewModel.OneOffEvent.ShowTodoDialog) {
            // The whole event is passed on, leaving its fields to the fragment.
            fragment.showTodoDialog(event)
        }
    }
}
