/*
 * Binds a user to an AttendeeItemView row. The action listener, the click listener and the user
 * are set on the view, then the row's divider is shown or hidden.
 */
package com.sydato.attendees;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.User;

/**
 * A row of a user list, an AttendeeItemView: shows the user, with a keyline under it unless it
 * ends its section. The row's own click handling (set while it shows the user) wins over the list's.
 */
public class ViewHolderUser extends RecyclerView.ViewHolder {

    public ViewHolderUser(View itemView) {
        super(itemView);
    }

    public void configure(AttendeeItemView.ItemActionListener itemActionListener, View.OnClickListener onItemClickListener,
                          User user, boolean showKeyline, boolean animate, BlocklistInfo blocklistInfo) {
        AttendeeItemView view = (AttendeeItemView) itemView;
        view.setItemActionListener(itemActionListener);
        view.setOnClickListener(onItemClickListener);
        view.setItem(user);
        // Layouts without a divider view are left as they are. When there is one, it is set to
        // GONE rather than INVISIBLE, so a hidden keyline takes no space.
        View keyline = view.findViewById(R.id.divider);
        if (keyline != null) {
            keyline.setVisibility(showKeyline ? View.VISIBLE : View.GONE);
        }
    }
}
