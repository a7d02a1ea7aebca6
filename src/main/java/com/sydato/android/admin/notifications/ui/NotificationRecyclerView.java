/*
 * The view is its own Retrofit callback. refresh() cancels any call in flight and starts
 * getNotifications for the guide and inbox read once in the constructor; onResponse then replaces
 * the list and redraws the anonymous adapter. A RefreshListener is told true when a load starts
 * and false when it ends, except for a cancelled call. The adapter binds rows straight from the
 * shared notifications list.
 */
package com.sydato.android.admin.notifications.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.admin.notifications.activity.AdminEditNotificationActivity;
import com.sydato.android.admin.notifications.util.Notification;
import com.sydato.android.admin.notifications.util.NotificationApi;
import com.sydato.models.PaginatedResponse;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The notifications of the inbox the activity's extras name ("i", else the guide's first inbox),
 * newest first; a row opens the notification's edit form.
 */
public class NotificationRecyclerView extends RecyclerView implements Callback<PaginatedResponse<Notification>> {

    public interface RefreshListener {
        void onRefresh(boolean refreshing);
    }

    private final NotificationApi api = RetrofitProvider.newBuilderApi(NotificationApi.class);
    private final List<Notification> notifications = new ArrayList<>();
    /**
     * The time part prints like 2:07PM after the date and a literal '@', followed by the zone's
     * short name; the quoted slashes, '@' and colon are literal text.
     */
    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("MM'/'dd'/'yyyy '@' h':'mmaa zzz");
    private RefreshListener refreshListener;
    private Guide guide;
    private int inboxId;
    /**
     * Holds the in-flight request so a newer refresh can cancel it; null when none is pending.
     */
    private Call<PaginatedResponse<Notification>> call;

    public NotificationRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_admin_notification_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // The server's time string is parsed, then moved into the guide's time zone before
                // printing, so every row shows guide-local time.
                Notification notification = notifications.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(notification.getTitle());
                ((TextView) holder.itemView.findViewById(R.id.sentAtTime)).setText(formatter.print(
                        DateTime.parse(notification.getScheduledSendTime()).toDateTime(GlobalsUtil.getGuideDateTimeZone())));
                // The click listener captures this row's Notification, so the edit screen gets
                // that item even if the list is later replaced.
                holder.itemView.setOnClickListener(v -> AdminEditNotificationActivity.start(getContext(), guide.getGuideId(), notification));
            }

            @Override
            public int getItemCount() {
                return notifications.size();
            }
        });
        // The layout editor has no activity or intent, so the extras lookup is skipped there.
        if (isInEditMode()) {
            return;
        }
        Bundle extras = ((Activity) FragmentComponentManager.findActivity(context)).getIntent().getExtras();
        if (extras != null) {
            guide = new GuideParams(extras).getGuide();
            if (extras.containsKey("i")) {
                inboxId = Integer.parseInt(extras.getString("i"));
            } else if (guide != null && Persistence.MENU_ITEMS_PERSISTENCE != null) {
                // Without "i", the guide's first inbox from the menu-items store is used; if
                // neither source applies, inboxId stays 0.
                inboxId = (int) Persistence.MENU_ITEMS_PERSISTENCE.get((long) guide.getGuideId()).getFirstInboxId();
            }
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void refresh() {
        if (guide == null) {
            return;
        }
        if (call != null) {
            call.cancel();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(true);
        }
        call = api.getNotifications(guide.getGuideId(), inboxId);
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<PaginatedResponse<Notification>> call, Response<PaginatedResponse<Notification>> response) {
        // Cleared first so a later refresh() does not cancel a call that has already finished.
        this.call = null;
        // An error status or an empty body keeps the old list on screen, but the spinner is still
        // stopped below.
        if (response.isSuccessful() && response.body() != null) {
            notifications.clear();
            notifications.addAll(response.body().getResults());
            getAdapter().notifyDataSetChanged();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(false);
        }
    }

    @Override
    public void onFailure(Call<PaginatedResponse<Notification>> call, Throwable t) {
        this.call = null;
        // A cancelled call means a newer refresh() is already running, so its spinner must stay
        // on.
        if (!call.isCanceled() && refreshListener != null) {
            refreshListener.onRefresh(false);
        }
    }
}
