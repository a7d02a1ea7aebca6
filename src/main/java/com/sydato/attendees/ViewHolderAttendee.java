/*
 * Inflates the legacy attendee-with-actions row and gives its view the list's connection method
 * once. On configure it passes any blocklist info to the view before the shared row setup.
 */
package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.User;

/**
 * An attendee row with its connect actions (AttendeeItemWithActionsView), whose requests name the
 * list's connection method.
 */
public class ViewHolderAttendee extends ViewHolderUser {

    public ViewHolderAttendee(ViewGroup parent, String connectionMethod) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_legacy_attendee_item_with_actions, parent, false));
        ((AttendeeItemWithActionsView) itemView).setConnectionMethod(connectionMethod);
    }

    @Override
    public void configure(AttendeeItemView.ItemActionListener itemActionListener, View.OnClickListener onItemClickListener,
                          User user, boolean showKeyline, boolean animate, BlocklistInfo blocklistInfo) {
        // A null blocklist info leaves the view's earlier info in place. The info is set before
        // super.configure, so it is already on the view when the base shows the user.
        if (blocklistInfo != null) {
            ((AttendeeItemWithActionsView) itemView).setBlocklistInfo(blocklistInfo);
        }
        super.configure(itemActionListener, onItemClickListener, user, showKeyline, animate, blocklistInfo);
    }
}
