/*
 * Shows a list of activity-feed alerts, or a single empty-state row when there are none.
 * setAllItems() replaces the data and stores one null entry for the empty case. getItemViewType()
 * and shouldShowEmptyView() turn that entry into the empty view type, and onCreateViewHolder() and
 * onBindViewHolder() pick the holder from that type. Until setAllItems() is first called the list
 * is empty, so the count is 0 and no row appears at all.
 */
package com.sydato.android.feature.own_profile.view.recyclerview;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feed.ui.ViewHolderEmpty;
import com.sydato.models.feed.ActivityFeedEvent;

import java.util.ArrayList;
import java.util.List;

public class OwnProfileAlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ALERT = 0;
    public static final int VIEW_TYPE_EMPTY = 1;

    protected List<ActivityFeedEvent> alertList = new ArrayList<ActivityFeedEvent>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_ALERT) {
            return new AlertViewHolder(viewGroup);
        } else {
            return new ViewHolderEmpty(viewGroup, getEmptyViewLayoutResource());
        }
    }

    @LayoutRes
    protected int getEmptyViewLayoutResource() {
        return R.layout.view_empty_alerts;
    }

    @Override
    public int getItemViewType(int position) {
        // The answer ignores position: when the null placeholder is the only entry, the single row
        // is empty, and otherwise every row is an alert.
        if (shouldShowEmptyView()) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ALERT;
        }
    }

    public boolean isEmpty() {
        return alertList == null || alertList.isEmpty() || ((alertList.size() == 1) && getItemViewType(0) == VIEW_TYPE_EMPTY);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty rows need no binding. For alerts, three events give the last-item flag only to
        // position 2, since getItemCount() - 1 is 2.
        if (getItemViewType(position) == VIEW_TYPE_ALERT) {
            ((AlertViewHolder) holder).configure(alertList.get(position), position == getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return (alertList != null) ? alertList.size() : 0;
    }

    public void setAllItems(List<ActivityFeedEvent> newAlerts) {
        alertList.clear();
        // A caller list holding just one null is copied in as is, and then also shows as the empty
        // row.
        if (newAlerts != null && !newAlerts.isEmpty()) {
            alertList.addAll(newAlerts);
        }
        // A single null entry stands for the empty view
        if (alertList != null && alertList.isEmpty()) {
            alertList.add(null);
        }
        notifyDataSetChanged();
    }

    protected boolean shouldShowEmptyView() {
        return alertList == null || (alertList.size() == 1 && alertList.get(0) == null);
    }
}
