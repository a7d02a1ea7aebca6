/*
 * A text row whose label depends on the action: VIEW_ALL shows the view-all text, and any other
 * action shows the view-less text.
 */
package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row under the incoming requests that shows all of them, or only the first again.
 */
public class ViewHolderAdjustIncomingRequest extends RecyclerView.ViewHolder {

    public ViewHolderAdjustIncomingRequest(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adjust_incoming_request, parent, false));
    }

    public void configure(IncomingRequestsAdapter.IncomingRequestViewAction action, View.OnClickListener onClickListener) {
        ((TextView) itemView).setText(action == IncomingRequestsAdapter.IncomingRequestViewAction.VIEW_ALL ? R.string.VIEW_ALL : R.string.VIEW_LESS);
        // The click listener is set on every configure, so a recycled row always carries the
        // listener passed last.
        itemView.setOnClickListener(onClickListener);
    }
}
