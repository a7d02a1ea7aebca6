/*
 * Ties a feed list of sessions to the user's schedule. Tapping a row's add control either adds the
 * event, registers or waitlists a limited event, or removes it, with confirmation when the event
 * needs registration. Tapping the row itself logs analytics and opens the session details. Adding
 * goes from addToSchedule, through an optional conflict dialog, to showBottomSheetOrSetAlarm,
 * which reads the pending event from currentSession and saves it with addToMySchedule. Each add or
 * remove asks the throttled connections updater to refresh and redraws the adapter, so setAdapter
 * must run before any row callback arrives.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.RegistrationApi;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog;
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationHelper;
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationInteractor;
import com.sydato.android.app.fragment.ScheduleConflictDialog;
import com.sydato.android.app.fragment.UnregisterDialog;
import com.sydato.android.app.fragment.UnwaitlistDialog;
import com.sydato.android.controller.Now;
import com.sydato.android.persistence.MySchedulesModifier;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.schedule.util.ScheduleConnectionsRequest;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.persistence.migration.MyScheduleItemCreator;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.SystemTimestampProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

/**
 * Acts as both the add-toggle listener and the row-click listener; setAdapter registers this
 * instance for both on the adapter it installs.
 */
public class SessionView implements ScheduleRecyclerAdapter.onAddToMyScheduleListener, ScheduleRecyclerAdapter.onRowSelectionListener {

    private View loadingView;
    private FeedSessionRecyclerView recyclerView;
    private Context context;
    private Guide guide;
    private ScheduleRecyclerAdapter adapter;
    private Toast toast;
    private LimitedRegistrationHelper interactorListener;
    private LimitedRegistrationInteractor limitedRegistrationInteractor;
    private GuideEvent currentSession;
    /**
     * Throttles ScheduleConnectionsRequest so that refresh() queues at most one request per
     * FREQUENCY window, unless needRefresh() has set forceUpdate. For example, a request queued at
     * t=0s makes refreshes at t=5s and t=20s do nothing, and a refresh at t=25s queues again.
     */
    private SessionConnectionUpdater sessionConnectionsUpdater = new SessionConnectionUpdater() {

        // Twenty seconds expressed in nanoseconds (20,000,000,000), so it can be compared directly
        // with System.nanoTime() differences.
        private final long FREQUENCY = TimeUnit.SECONDS.toNanos(20);

        private long lastUpdate = 0;
        private boolean forceUpdate = false;

        // True while no more than FREQUENCY nanoseconds have passed since the last queued request;
        // the boundary value itself still counts as throttled.
        private boolean needToThrottle() {
            return System.nanoTime() - lastUpdate <= FREQUENCY;
        }

        private void performUpdate() {
            // forceUpdate skips the throttle for a single request and is cleared once that request
            // is queued; with a null context nothing is queued and the timestamp stays unchanged.
            if ((!needToThrottle() || forceUpdate) && context != null) {
                new ScheduleConnectionsRequest(context, guide).queue();
                lastUpdate = System.nanoTime();
                forceUpdate = false;
            }
        }

        @Override
        public void needRefresh() {
            this.forceUpdate = true;
        }

        @Override
        public void refresh() {
            performUpdate();
        }
    };
    /**
     * Numeric card type, turned into an analytics label by FeedUtil.getSessionCardType when a row
     * is clicked.
     */
    private int sessionCardTyoe;
    /**
     * Registration client built against the configured API host; it is handed to every
     * LimitedRegistrationInteractor that addToSchedule creates.
     */
    private RegistrationApi api;

    public SessionView(final Context context,
                       final Guide guide, final FeedSessionRecyclerView recyclerView,
                       final View rootView, final ScheduleRecyclerAdapter adapter, LocalDate date, int sessionCardType) {
        this.context = context;
        this.guide = guide;
        loadingView = rootView.findViewById(R.id.sessionViewLoading);
        this.recyclerView = recyclerView;
        api = RetrofitProvider.newApi(RegistrationApi.class, Settings.getAPIHost(context));
        this.sessionCardTyoe = sessionCardType;
        // Without an adapter the view stays in the loading state until setAdapter installs one and
        // hides the spinner.
        if (adapter == null) {
            showLoading(true, null);
        } else {
            setAdapter(adapter, date);
        }
    }

    private void showToastHelper(Context context, int position) {
        // A new toast is built only when no earlier toast is still showing, so repeated taps on a
        // blocked row do not pile toasts up; an empty message builds the toast but never shows it.
        if (toast == null || toast.getView() == null || !toast.getView().isShown()) {
            String toastMsg = this.adapter.getItemClickToastMessage(position);
            toast = Toast.makeText(context, toastMsg, Toast.LENGTH_SHORT);
            if (!TextUtils.isEmpty(toastMsg)) toast.show();
        }
    }

    /**
     * Adds a past event right away; otherwise asks for a reminder offset before adding it.
     */
    private void showBottomSheetOrSetAlarm() {
        // Past events skip the reminder prompt and are added with offset 0; currentSession is
        // cleared after each add so the next action begins fresh.
        if (ScheduleUtil.isEventInPast(currentSession)) {
            addToMySchedule(currentSession, 0);
            currentSession = null;
        } else {
            final SetReminderDialog setReminderDialog = new SetReminderDialog(context, currentSession.getUserZonedStartTime().toDate(), new SetReminderDialog.Listener() {
                @Override
                public void onReminderSet(int notifyBefore) {
                    // Negative offsets from the dialog are clamped to 0 before the event is saved.
                    if (notifyBefore < 0) {
                        notifyBefore = 0;
                    }
                    addToMySchedule(currentSession, notifyBefore);
                    currentSession = null;
                }
            });
            setReminderDialog.show();
        }
    }

    /**
     * Show confirmation dialog when removing an existing schedule or waitlist
     */
    private void showConfirmation(@NonNull final GuideEvent data, final Context context) {
        // Waitlisted events get the unwaitlist dialog and all others get the unregister dialog; in
        // both, only the positive button removes the event.
        final boolean isOnWaitlist = ScheduleUtil.isOnWaitlist(context, data.getId());

        if (isOnWaitlist) {

            UnwaitlistDialog.create(context, new UnwaitlistDialog.Listener() {
                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(DialogInterface dialog) {
                    removeSchedule(context, data);
                    dialog.dismiss();
                }
            }).show();
        } else {
            UnregisterDialog.create(context, new UnregisterDialog.Listener() {
                @Override
                public void onNegative(DialogInterface dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onPositive(DialogInterface dialog) {
                    removeSchedule(context, data);
                    dialog.dismiss();
                }
            }).show();
        }
    }

    /**
     * Used for events that are not limited; confirming hands over to the reminder flow, which
     * reads currentSession, so currentSession must already hold the event.
     */
    private void showConflictDialog(List<GuideEvent> conflictingGuideEvents) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onNegative() {
                dialog.dismiss();

            }

            @Override
            public void onPositive() {
                showBottomSheetOrSetAlarm();
                dialog.dismiss();
            }
        });
        dialog.setGuideEvents(conflictingGuideEvents);
        dialog.show();
    }

    /**
     * Limited events go through the registration interactor; other events are checked for
     * schedule conflicts before being added.
     */
    public void addToSchedule(GuideEvent guideEvent) {
        // Stored first because the reminder and conflict callbacks read currentSession later, not
        // the argument.
        currentSession = guideEvent;
        // Conflicts are computed once up front and used by both the limited and the regular
        // branch.
        List<GuideEvent> conflictingGuideEvents = ScheduleUtil.getMyScheduleConflict(context, guideEvent, GlobalsUtil.GUIDE);
        if (ScheduleUtil.isLimitedEvent(guideEvent)) {
            interactorListener = new LimitedRegistrationHelper(context, (int) GlobalsUtil.GUIDE_ID, GlobalsUtil.GUIDE.getProductIdentifier(), guideEvent);
            // After a registration change, schedule connections are refreshed and the list is
            // redrawn so the row shows its new state.
            interactorListener.setViewRefreshListener(new LimitedRegistrationHelper.ViewRefreshListener() {
                @Override
                public void refreshView() {
                    sessionConnectionsUpdater.refresh();
                    adapter.notifyDataSetChanged();
                }
            });
            limitedRegistrationInteractor = new LimitedRegistrationInteractor(context, api, interactorListener, guideEvent, GlobalsUtil.GUIDE.getProductIdentifier(), BaseSessionState.getInstance().getData());
            // Registers at once when hasLimitedMyScheduleConflicts is true or when there are no
            // conflicting events; only the remaining case, ordinary conflicts without a limited
            // conflict, asks the user to confirm first.
            if (ScheduleUtil.hasLimitedMyScheduleConflicts(context, guideEvent, GlobalsUtil.GUIDE)) {
                limitedRegistrationInteractor.registerOrWaitlist();
            } else if (conflictingGuideEvents.isEmpty()) {
                limitedRegistrationInteractor.registerOrWaitlist();
            } else {
                final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
                dialog.setListener(new ScheduleConflictDialog.Listener() {
                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive() {
                        limitedRegistrationInteractor.registerOrWaitlist();
                        dialog.dismiss();
                    }
                });
                dialog.setGuideEvents(conflictingGuideEvents);
                dialog.show();
            }
        } else if (conflictingGuideEvents.size() > 0) {
            showConflictDialog(conflictingGuideEvents);
        } else {
            showBottomSheetOrSetAlarm();
        }
    }

    /**
     * Builds the schedule item from the reminder offset, the event's guide, the current system
     * time and the next schedule version, then saves it and refreshes the connections and the
     * list.
     */
    private void addToMySchedule(@NonNull GuideEvent itemId, int reminderOffset) {
        GuideGuideProvider guideProvider = new GuideGuideProvider(itemId.getGuideId().intValue());
        MyScheduleItemCreator scheduleItemCreator = new MyScheduleItemCreator(reminderOffset,
                itemId,
                guideProvider,
                new SystemTimestampProvider(),
                ScheduleUtil.getNextVersion(context));

        MySchedulesModifier.addMySchedule(scheduleItemCreator.toMyScheduleItem(), itemId, context, guideProvider, reminderOffset);
        sessionConnectionsUpdater.refresh();
        adapter.notifyDataSetChanged();
    }

    public void removeSchedule(Context context, GuideEvent scheduleItem) {
        // Removal uses the application context rather than the caller's context.
        Context appContext = context.getApplicationContext();
        ScheduleUtil.removeSchedule(appContext, scheduleItem, GlobalsUtil.GUIDE.getProductIdentifier());
        sessionConnectionsUpdater.refresh();
        adapter.notifyDataSetChanged();
    }

    /**
     * Installs a vertical linear layout and the adapter, hides the loading view and then registers
     * this instance as the adapter's listener, so callbacks only reach this view after the adapter
     * is in place.
     */
    public void setAdapter(ScheduleRecyclerAdapter adapter, LocalDate date) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        sessionConnectionsUpdater.refresh();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        this.adapter = adapter;
        showLoading(false, date);

        this.adapter.setOnAddToMyScheduleListener(this);
        this.adapter.setOnRowSelectionListener(this);
    }

    @Override
    public void onAddToMySchedule(Context context, int dayPosition) {

        // Rows the adapter does not allow to be toggled only show the adapter's toast message and
        // change nothing.
        if (!adapter.isCheckItemAllowed(dayPosition)) {
            showToastHelper(context, dayPosition);
            return;
        }
        // A row counts as added when it is either registered or in My Schedule.
        // Registration-required events then need confirmation before removal.
        final boolean isAddedToMySchedule = ScheduleUtil.isRegistered(context, adapter.getItemId(dayPosition))
                || ScheduleUtil.isAddedToMySchedule(context, adapter.getItemId(dayPosition));
        final boolean isEventRegistrationRequired = adapter.getRegistrationRequired(dayPosition);
        // Added events that need registration require confirmation before removal, added events
        // that do not are removed at once, and all other events go through addToSchedule.
        if (isAddedToMySchedule && isEventRegistrationRequired) {
            showConfirmation(adapter.getMyScheduleDataFrom(dayPosition).getGuideEvent(dayPosition), context);
        } else if (isAddedToMySchedule) {
            removeSchedule(context, adapter.getMyScheduleDataFrom(dayPosition).getGuideEvent(dayPosition));
        } else {
            addToSchedule(adapter.getMyScheduleDataFrom(dayPosition).getGuideEvent(dayPosition));
        }
    }

    @Override
    public void onItemClicked(Context context, int dayPosition) {
        //Tracking when session is clicked.
        String sessionCardType = FeedUtil.getSessionCardType(sessionCardTyoe);
        // Logs the detail view with the card-type label, using -1L as the item id when there is no
        // adapter.
        FeedUtil.trackCardInteraction(sessionCardType
                , AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL
                , adapter != null ? adapter.getItemId(dayPosition) : -1L);
        // Opens the session details for this row's item in the current guide.
        context.startActivity(SessionActivity.getIntent(context, (int) GlobalsUtil.GUIDE_ID, adapter.getItemId(dayPosition)));
    }

    public void showLoading(boolean show, LocalDate date) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        // The current-time marker is only handled when the list becomes visible and Now reports it
        // as pending for the given date.
        if (!show && Now.isNowTimePending(date)) {
            showNowTime();
        }
    }

    /**
     * Marks the current time as shown only when the adapter reports a position greater than 0; a
     * position of 0 or less leaves it pending.
     */
    public void showNowTime() {
        if (adapter == null) return;

        final int position = adapter.getNowPosition();
        if (position > 0) {
            Now.onNowTimeShown();
        }
    }

    /**
     * Contract of the throttled updater: needRefresh forces the next refresh, and refresh queues a
     * request if the throttle allows it.
     */
    private interface SessionConnectionUpdater {
        void needRefresh();

        void refresh();
    }
}
