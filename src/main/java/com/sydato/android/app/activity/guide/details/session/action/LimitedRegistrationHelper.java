/*
 * Turns the outcomes of a limited-registration request for one session of one downloaded guide
 * into dialogs, local schedule changes, analytics events and sync calls. An interactor attaches
 * itself through onAttachedToInteractor and then reports each outcome through the Listener
 * callbacks. Several dialog buttons call back into that interactor to retry with a true flag or to
 * join the waitlist, so attachment must happen before any such button is pressed. Each outcome
 * callback posts a sticky LoadingEvent(false), ending the loading state that onRegistering starts
 * with LoadingEvent(true). Results are stored through registerSession, which tracks analytics,
 * refreshes the optional view listener and then syncs.
 */
package com.sydato.android.app.activity.guide.details.session.action;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse;
import com.sydato.android.app.activity.guide.details.session.LoadingEvent;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog;
import com.sydato.android.app.activity.guide.details.session.SyncEventAttendanceInfo;
import com.sydato.android.app.fragment.ScheduleConflictDialog;
import com.sydato.android.persistence.MySchedulesModifier;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.thread.Tasks;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.Arrays;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LimitedRegistrationHelper implements LimitedRegistrationInteractor.Listener {

    /**
     * Background task that reloads the session's attendance info after an outcome, so spot counts
     * match the server's latest answer.
     */
    private static class RefreshSpotsRemaining extends SyncEventAttendanceInfo<LimitedRegistrationHelper> {

        public RefreshSpotsRemaining(Context context, GuideEvent session) {
            super(context, session);
        }

        /**
         * Left empty, so nothing is called back on the helper when the task finishes; any refresh
         * work is whatever the SyncEventAttendanceInfo base does with the context and session.
         */
        @Override
        public void action(LimitedRegistrationHelper listener) { }
    }

    private final Context context;
    private final int guideId;
    private final String productIdentifier;
    private final GuideEvent session;
    /**
     * Both come from the downloaded guide at construction; they are used to load and date
     * conflicting sessions by id.
     */
    private final GuideEventDao guideEventDao;
    private final DateTimeZone guideTimeZone;

    /**
     * Stays null until onAttachedToInteractor runs; the dialog callbacks that retry or waitlist
     * dereference it without a check.
     */
    private LimitedRegistrationInteractor interactor;
    /**
     * Optional; every use is null-checked, so a helper with no listener just skips view refreshes.
     */
    private ViewRefreshListener listener;

    public LimitedRegistrationHelper(
            Context context,
            int guideId,
            String productIdentifier,
            GuideEvent session) {

        this.context = context;
        this.guideId = guideId;
        this.productIdentifier = productIdentifier;
        this.session = session;

        // The guide must already be among the downloaded guides, because both lookups dereference
        // the result of getDownloadedWithId without a check.
        guideEventDao = GuideSet.get().getDownloadedWithId(guideId).getDatabase(context).getSession().getGuideEventDao();
        guideTimeZone = GuideSet.get().getDownloadedWithId(guideId).getSummary().dateTimeZone;
    }

    private void refreshAttendanceData() {
        // Passes this helper as the task's listener, which RefreshSpotsRemaining.action then
        // ignores.
        Tasks.executeTask(this, new RefreshSpotsRemaining(context, session));
    }

    private void registerOrWaitlist() {
        // Uses equals, so the two counts must be the same boxed type to match; for example 50
        // registered of 50 max chooses waitlist, 49 of 50 chooses register, and false is the flag
        // used on first attempts.
        if (session.getRegisteredAttendees().equals(session.getMaxCapacity())) {
            interactor.waitlist(false);
        } else {
            interactor.register(false);
        }
    }

    /**
     * Stores the item locally with the given reminder minutes, where 0 means no reminder, then
     * tracks, refreshes the view and syncs, in that order.
     */
    private void registerSession(MyScheduleItem myScheduleItem, int notificationForSession) {
        // Stamps the item with the next schedule version before it is added, so the stored entry
        // carries a fresh version.
        myScheduleItem.setReceived(ScheduleUtil.getNextVersion(context));

        MySchedulesModifier.addMySchedule(myScheduleItem, session, context, new GuideGuideProvider(guideId),
                notificationForSession);

        // Status 1 is tracked as a registration and 2 as a waitlist entry; any other status is
        // stored and synced but not tracked.
        if (myScheduleItem.getStatus().equals(1)) {
            trackScheduleRegistration(myScheduleItem);
        } else if (myScheduleItem.getStatus().equals(2)) {
            trackScheduleWaitlist(myScheduleItem);
        }

        if (listener != null) {
            listener.refreshView();
        }

        // Sync up as well if the user set a reminder.
        if (notificationForSession > 0) {
            ScheduleUtil.syncUpDown(context, BaseSessionState.getInstance());
        } else {
            // Reached with 0 from the Done path, the waitlist paths and any negative reminder, so
            // those only pull changes down.
            ScheduleUtil.syncDown(context, BaseSessionState.getInstance());
        }
    }

    /**
     * On registration success the item is not stored yet; it is stored only when the user picks
     * Done, backs out of the dialog, or sets a reminder.
     */
    private void showRegistrationConfirmationDialog(@NonNull final MyScheduleItem myScheduleItem) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.REGISTRATION_SUCCESSFUL_DIALOG_TITLE)
                .setPositiveButton(R.string.SET_ALERT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismiss rather than cancel, so the cancel listener below does not also
                        // store the item with no reminder before the reminder dialog can.
                        dialog.dismiss();
                        showSetAlertDialog(myScheduleItem);
                    }
                })
                .setNegativeButton(R.string.DONE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel fires the cancel listener, which is what stores the item; back
                        // presses take the same path.
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Stores with no reminder; the extra refreshView repeats the one
                        // registerSession already made.
                        registerSession(myScheduleItem, 0);
                        if (listener != null) {
                            listener.refreshView();
                        }
                    }
                })
                .show();
        // The caller also posts LoadingEvent(false), so it is posted twice per success.
        EventBus.getDefault().postSticky(new LoadingEvent(false));
    }

    private void showSetAlertDialog(@NonNull final MyScheduleItem myScheduleItem) {
        final SetReminderDialog reminderDialog = new SetReminderDialog(
                context,
                session.getUserZonedLocalStartTime().toDate(),
                new SetReminderDialog.Listener() {
                    @Override
                    public void onReminderSet(int minutes) {
                        // Negative minutes are clamped to zero: -1 stores with no reminder and
                        // syncs down only, while 15 stores a 15-minute reminder and syncs both
                        // ways.
                        registerSession(myScheduleItem, minutes < 0 ? 0 : minutes);
                    }
                });
        reminderDialog.show();
    }

    /**
     * Information only; the waitlist entry has already been stored by the caller before this
     * dialog opens.
     */
    private void showWaitlistConfirmationDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.WAITLIST_DIALOG_TITLE)
                .setMessage(R.string.WAITLIST_DIALOG_MESSAGE)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Registration_required is always true here, since this helper handles only sessions with
     * limited registration.
     */
    private void trackScheduleRegistration(MyScheduleItem item) {
        AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                        .setEvent("ScheduleAdd")
                        .addProperty("event_id", item.getId())
                        .addProperty("guide_id", item.getGuideId())
                        .addProperty("registration_required", Boolean.TRUE)
                        .build(),
                GlobalsUtil.GUIDE_OWNER_ID);
    }

    /**
     * Same id properties as the registration event, without the registration_required flag.
     */
    private void trackScheduleWaitlist(MyScheduleItem item) {
        AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                        .setEvent("ScheduleWaitlist")
                        .addProperty("event_id", item.getId())
                        .addProperty("guide_id", item.getGuideId())
                        .build(),
                GlobalsUtil.GUIDE_OWNER_ID);
    }

    private void unregisterConflictingSession(ConflictingSessionResponse conflictingSession) {
        // This local session is the conflicting one and shadows the field; the id must exist in
        // the guide's database, because the loaded event is used without a null check.
        GuideEvent session = guideEventDao.load(conflictingSession.getId());
        // Dates are set in the guide's time zone before removal, as the conflict dialogs also do
        // before showing the event.
        session.initDates(guideTimeZone);
        ScheduleUtil.removeSchedule(context, session, productIdentifier);
    }

    @Override
    public void onAttachedToInteractor(@NonNull LimitedRegistrationInteractor interactor) {
        // Keeps the interactor so later dialog buttons can call register or waitlist on it.
        this.interactor = interactor;
    }

    @Override
    public void onRegistering() {
        // Sticky, so a subscriber that registers after this post still receives the loading state.
        EventBus.getDefault().postSticky(new LoadingEvent(true));
    }

    @Override
    public void onRegistrationClosed() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.BUMMER_DIALOG_TITLE)
                .setMessage(R.string.REGISTRATION_CLOSED_DIALOG_MESSAGE)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
    }

    @Override
    public void onRegistrationNotOpenYet() {
        // In an English locale these patterns print, for example, "Monday, Mar 4" and "9:05 AM";
        // the quoted parts are literal text.
        DateTimeFormatter dayFormatter = DateTimeFormat.forPattern("EEEE', 'MMM' 'd");
        DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("h':'mm' 'aa");

        // The message resource must take two format arguments, day first and then time, both from
        // the registration start in the user's zone.
        String registerDialogMsg = String.format(context.getString(R.string.REGISTRATION_NOT_OPEN_YET_DIALOG_MESSAGE),
                dayFormatter.print(session.getUserZonedLocalRegistrationStartTime()),
                timeFormatter.print(session.getUserZonedLocalRegistrationStartTime()));

        new AlertDialog.Builder(context)
                .setTitle(R.string.REGISTRATION_NOT_OPEN_YET_DIALOG_TITLE)
                .setMessage(registerDialogMsg)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
    }

    @Override
    public void onRegistrationSuccess(@NonNull MyScheduleItem myScheduleItem) {
        // The item is stored later by the confirmation dialog, not here.
        showRegistrationConfirmationDialog(myScheduleItem);
        EventBus.getDefault().postSticky(new LoadingEvent(false));
        refreshAttendanceData();
    }

    @Override
    public void onRegistrationSuccessWithConflictCleared(
            @NonNull MyScheduleItem myScheduleItem,
            @NonNull ConflictingSessionResponse conflictingSession) {
        showRegistrationConfirmationDialog(myScheduleItem);
        // Removes the conflicting session locally right after the server cleared it, then
        // refreshes the view so both changes show.
        unregisterConflictingSession(conflictingSession);
        EventBus.getDefault().postSticky(new LoadingEvent(false));
        if (listener != null) {
            listener.refreshView();
        }
        refreshAttendanceData();
    }

    @Override
    public void onUnknownError() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.BUMMER_DIALOG_TITLE)
                .setMessage(R.string.BUMMER_DIALOG_MESSAGE_UNKNOWN_ERROR)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
        refreshAttendanceData();
    }

    @Override
    public void onWaitlistSuccess(@NonNull MyScheduleItem myScheduleItem) {
        // Stored at once with no reminder, unlike registration, which waits for the confirmation
        // dialog.
        registerSession(myScheduleItem, 0);
        showWaitlistConfirmationDialog();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
        refreshAttendanceData();
    }

    @Override
    public void onWaitlistSuccessWithConflictCleared(
            @NonNull MyScheduleItem myScheduleItem,
            @NonNull ConflictingSessionResponse conflictingSession) {
        // Stores the new entry before removing the conflicting one, then informs the user.
        registerSession(myScheduleItem, 0);
        unregisterConflictingSession(conflictingSession);
        showWaitlistConfirmationDialog();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
        refreshAttendanceData();
    }

    /**
     * May be passed null to stop view refreshes.
     */
    public void setViewRefreshListener(@Nullable ViewRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void showBummerDialog() {
        // Session is full with no waitlist offered here; attendance is refreshed so the shown
        // counts catch up.
        new AlertDialog.Builder(context)
                .setTitle(R.string.BUMMER_DIALOG_TITLE)
                .setMessage(R.string.BUMMER_DIALOG_MESSAGE_SESSION_FULL)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
        refreshAttendanceData();
    }

    @Override
    public void showConflictDialog(@NonNull ConflictingSessionResponse conflictingSession) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        // Positive here retries the registration with true; the preset variant below offers no
        // retry.
        dialog.setConflictsAreLocal(false);
        GuideEvent conflictingGuideEvent = guideEventDao.load(conflictingSession.getId());
        conflictingGuideEvent.initDates(guideTimeZone);
        dialog.setGuideEvents(Arrays.asList(conflictingGuideEvent));
        dialog.setAddingMultipleEvents(false);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onPositive() {
                // Retries with true only after the user confirms in the conflict dialog.
                interactor.register(true);
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        dialog.show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
    }

    @Override
    public void showPresetConflictDialog(@NonNull ConflictingSessionResponse conflictingSession) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        // Both buttons only dismiss, so a preset conflict ends the attempt with no retry.
        dialog.setConflictsArePreset(true);
        GuideEvent conflictingGuideEvent = guideEventDao.load(conflictingSession.getId());
        conflictingGuideEvent.initDates(guideTimeZone);
        dialog.setGuideEvents(Arrays.asList(conflictingGuideEvent));
        dialog.setAddingMultipleEvents(false);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onPositive() {
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        dialog.show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
    }

    @Override

    public void showWaitlistConflictDialog(@NonNull ConflictingSessionResponse conflictingSession) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        dialog.setConflictsAreLocal(false);
        GuideEvent conflictingGuideEvent = guideEventDao.load(conflictingSession.getId());
        conflictingGuideEvent.initDates(guideTimeZone);
        dialog.setGuideEvents(Arrays.asList(conflictingGuideEvent));
        dialog.setAddingMultipleEvents(false);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onPositive() {
                // Retries the waitlist with true after the user confirms the conflict.
                interactor.waitlist(true);
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        dialog.show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
    }

    @Override
    public void showWaitlistDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.BUMMER_DIALOG_TITLE)
                .setMessage(R.string.BUMMER_DIALOG_MESSAGE_SESSION_FULL_WAITLIST)
                .setPositiveButton(R.string.JOIN_WAITLIST, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Joins with false, the same flag as a first attempt; a conflict may then
                        // come back through showWaitlistConflictDialog.
                        interactor.waitlist(false);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.DONE, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        EventBus.getDefault().postSticky(new LoadingEvent(false));
    }

    /**
     * Implemented by the screen showing the session; called after stored changes so it can redraw
     * registration state.
     */
    public interface ViewRefreshListener {
        void refreshView();
    }
}
