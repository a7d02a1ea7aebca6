/*
 * Fills a feed session card. It builds a session query from the card's ids, or from the schedule
 * ids for type 11, and loads the rows in the background through LoadSessionItems. The first result
 * creates a card-style ScheduleRecyclerAdapter and hands it to SessionView; later results refresh
 * that adapter. Refresh bus events and incoming messages both reload, and a pending load blocks a
 * second one. Row taps are tracked for analytics and then open the session details screen.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.feed.LoadSessionItems;
import com.sydato.android.feed.SessionQuery;
import com.sydato.android.model.ScheduleRowData;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.feed.card.SessionCard;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.sync.messaging.MessageListener;
import com.sydato.util.eventbus.Event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class SessionCardViewHelper implements ScheduleRecyclerAdapter.onRowSelectionListener, MessageListener {

    private int sessionCardType;
    private Context context;

    private Guide guide;
    private RecyclerView.ViewHolder viewHolder;
    private ScheduleRecyclerAdapter scheduleCursorAdapter;
    private SessionView view;
    private LocalDate date;
    /**
     * Non-null while a load is pending. loadEvents starts no other load until the listener clears
     * this field.
     */
    private LoadSessionItems loadItems;
    private SessionQuery query;
    private boolean showHeaders;

    private LoadSessionItems.Listener loadSessionListener = new LoadSessionItems.Listener() {
        @Override
        public void onItemsLoaded(List<ScheduleRowData> items) {
            // A result that arrives after the context or view is gone is dropped.
            if (context != null && view != null) {
                if (scheduleCursorAdapter == null) {
                    scheduleCursorAdapter = new ScheduleRecyclerAdapter(context, guide.getSummary().dateTimeZone, items, showHeaders, true);
                    view.setAdapter(scheduleCursorAdapter, date);
                } else {
                    scheduleCursorAdapter.refresh(guide.getSummary().dateTimeZone, items);
                }
            }

            // Cleared in every case, so the next Refresh event or message can start a new load.
            loadItems = null;
        }
    };

    public SessionCardViewHelper(Context context, Guide guide, RecyclerView.ViewHolder viewHolder, SessionCard sessionCard, int sessionCardType) {
        this.context = context;
        this.guide = guide;
        this.viewHolder = viewHolder;
        this.date = LocalDate.now();
        this.sessionCardType = sessionCardType;
        this.query = initQuery(sessionCard, sessionCardType);

        // Popular-session holders use their own recycler id and also turn headers on.
        FeedSessionRecyclerView sessionsView = viewHolder instanceof ViewHolderPopularSession ?
            viewHolder.itemView.findViewById(R.id.popularSessionsView) :
            viewHolder.itemView.findViewById(R.id.sessionRecyclerView);

        // getAdapter() is still null here. SessionView receives the real adapter through
        // setAdapter once the first load completes.
        this.view = new SessionView(context, guide, sessionsView, viewHolder.itemView, getAdapter(), getDate(), sessionCardType);
        // Set before loadEvents because the load listener reads it when it creates the adapter.
        this.showHeaders = viewHolder instanceof ViewHolderPopularSession;

        EventBus.getDefault().register(this);
        loadEvents();
    }

    private LoadSessionItems getLoadItems() {
        return LoadSessionItems.getLoadAll(query, guide, context);
    }

    /**
     * Copies up to limitSessions ids into a fixed-size array. The counter advances on null entries
     * too, so a null leaves its slot at 0, as does a list shorter than the limit. Example: [7,
     * null, 9] with limit 2 gives [7, 0].
     */
    private long[] getSessionIds(List<Integer> ids, int limitSessions) {
        long[] numbers = new long[limitSessions];

        int cnt = 0;
        for(Integer i : ids) {
            if(cnt < limitSessions && i != null)
                numbers[cnt] = i.longValue();
            cnt++;
        }

        return numbers;
    }

    private SessionQuery initQuery(SessionCard sessionCard, int sessionCardType) {
        long[] values;

        // Type 11 takes only the first id from FeedUtil.getMyScheduleSessionIds.
        if(sessionCardType == 11) {
            values = getSessionIds(FeedUtil.getMyScheduleSessionIds(), 1);
        } else {
            // Caps the card's ids at two: 5 ids yield the first 2, and 1 id yields an array of
            // length 1. A null list falls back to 2.
            final int limitedSessionCount = sessionCard.getSessionIds() != null && sessionCard.getSessionIds().size() <= 2 ? sessionCard.getSessionIds().size() : 2;
            values = getSessionIds(sessionCard.getSessionIds(), limitedSessionCount);
        }

        return new SessionQuery(guide.getGuideId(), false, values);
    }

    private void loadEvents() {
        if (loadItems == null) {
            loadItems = getLoadItems();
            loadItems.setListener(loadSessionListener);
            loadItems.queueSerial();
        }
    }

    public ScheduleRecyclerAdapter getAdapter() {
        return scheduleCursorAdapter;
    }

    public LocalDate getDate() {
        return date;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Refresh event) {
        loadEvents();
    }

    @Override
    public void onItemClicked(Context context, int position) {
        // Analytics falls back to -1 when no adapter exists yet. The same position then selects
        // the event id passed to SessionActivity.
        FeedUtil.trackCardInteraction(FeedUtil.getSessionCardType(sessionCardType), AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL, scheduleCursorAdapter != null ? scheduleCursorAdapter.getItemId(position) : -1L);
        context.startActivity(SessionActivity.getIntent(context, guide.getGuideId(), scheduleCursorAdapter.getItemId(position)));
    }

    @Override
    public void onMessage() {
        loadEvents();
    }

    /**
     * Of these bus events, only Refresh is subscribed in this class, and it reloads the sessions.
     */
    public static class Refresh extends Event {
    }

    public static class RefreshTracks extends Event {

        public Bundle arguments;

        public RefreshTracks(Bundle args) {
            this.arguments = args;
        }
    }

    public static class NotifyDataSetChanged extends Event {
    }

    public static class DestroyActionMode extends Event {
    }
}
