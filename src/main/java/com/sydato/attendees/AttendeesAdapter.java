/*
 * Attendee list adapter that replaces its whole dataset on each setAllItems call, then copies it
 * into the displayed items. Plain attendee rows get the ATTENDEE view type.
 */
package com.sydato.attendees;

import android.content.Context;
import android.view.View;

import com.sydato.models.Attendee;

import java.util.ArrayList;
import java.util.List;

public class AttendeesAdapter extends AttendeesWithIncomingRequestsAdapter {

    protected AttendeeAdapterItem firstItem;

    public AttendeesAdapter(Context context, View.OnClickListener clickListener, boolean licensedConnect, String blockId) {
        super(context, clickListener, licensedConnect, blockId);
    }

    @Override
    public void setAllItems(List<Attendee> newItems) {
        setItemsToDataset(newItems);
        // A separate list is passed, so clearing dataset on the next call does not empty the list
        // handed over here.
        setItems(new ArrayList<>(dataset));
        onFinishedSettingAllItems();
    }

    protected void setItemsToDataset(List<Attendee> newAttendees) {
        dataset.clear();
        addAttendees(newAttendees);
    }

    @Override
    protected boolean shouldShowEmptyView() {
        return items == null || items.isEmpty();
    }

    @Override
    protected boolean shouldShowRowKeyline(int pos) {
        // An incoming-request row directly above a view-all or view-less toggle gets no keyline.
        // All other rows defer to the parent rule.
        if (getItemViewType(pos) == AttendeeAdapterItem.INCOMING_REQUESTS && (getItemViewType(pos + 1) == AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_LESS || getItemViewType(pos + 1) == AttendeeAdapterItem.ADJUST_INCOMING_REQUEST_VIEW_ALL)) {
            return false;
        }
        return super.shouldShowRowKeyline(pos);
    }

    @Override
    protected int getAttendeeAdapterItemViewType() {
        return AttendeeAdapterItem.ATTENDEE;
    }
}
