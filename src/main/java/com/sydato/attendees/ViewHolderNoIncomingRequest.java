/*
 * A holder with no binding of its own: it only inflates the no-incoming-requests layout,
 * unattached, for the given parent.
 */
package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The incoming requests' row when there are none.
 */
public class ViewHolderNoIncomingRequest extends RecyclerView.ViewHolder {

    public ViewHolderNoIncomingRequest(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_incoming_requests, parent, false));
    }
}
