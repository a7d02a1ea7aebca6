/*
 * Holds one alert row: the row layout is inflated once per holder, and configure() rebinds that
 * same view to an event and its last-row flag.
 */
package com.sydato.android.feature.own_profile.view.recyclerview;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.own_profile.view.ActivityFeedEventItemView;
import com.sydato.models.feed.ActivityFeedEvent;

public class AlertViewHolder extends RecyclerView.ViewHolder {
    private ActivityFeedEventItemView itemView;

    public AlertViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alert_item, parent, false));
        // The inflated layout's root must be an ActivityFeedEventItemView, or this cast throws
        // ClassCastException.
        itemView = (ActivityFeedEventItemView) super.itemView;
    }

    public void configure(ActivityFeedEvent alert, boolean isLastItem) {
        itemView.bindObject(alert);
        itemView.setLastItem(isLastItem);
    }
}
