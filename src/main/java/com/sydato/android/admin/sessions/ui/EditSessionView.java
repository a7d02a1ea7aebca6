/*
 * Edits or creates a schedule session in an admin screen: it fills the form from the guide and
 * session in the hosting activity's intent, then turns the form back into a Session for saving.
 * onFinishInflate finds the child views first, then extractIntentExtras and setSession fill them.
 * updateSessionModel builds a fresh Session from the form, and save and hasUnsavedChanges compare
 * it with the loaded session through DiffUtil, so only the difference is sent. The view is itself
 * the Retrofit callback for both the update and the delete request. Description editing runs in a
 * separate activity, and its result comes back through an observer registered on the hosting
 * ObservableActivity.
 */
package com.sydato.android.admin.sessions.ui;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.admin.sessions.activity.AdminEditSessionActivity;
import com.sydato.android.admin.sessions.activity.AdminEditSessionDescriptionActivity;
import com.sydato.android.admin.sessions.util.Location;
import com.sydato.android.admin.sessions.util.LocationsApi;
import com.sydato.android.admin.sessions.util.ScheduleApi;
import com.sydato.android.admin.sessions.util.Session;
import com.sydato.android.admin.ui.SessionLocationView;
import com.sydato.android.util.DiffUtil;
import com.sydato.android.view.OnCheckedChangedVisibilityListener;
import com.sydato.models.TranslatableField;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.DateUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSessionView extends FrameLayout implements Callback<ResponseBody> {

    /**
     * Session as loaded from the intent, or an empty Session for a new one; every diff is taken
     * against it as the baseline.
     */
    private Session session;
    private Guide guide;

    private EditText sessionName;
    private SwitchCompat allDaySession;
    private View startEndDateTimeContainer;
    private TextView description;
    private View descriptionContainer;
    private View cancelSession;
    private SessionLocationView location;
    private DateTimeView startDateTimeView;
    private DateTimeView endDateTimeView;
    private FrameLayout allDayDateContainer;
    private DateView allDayDateView;

    /**
     * Set once the formatting warning dialog has been shown, so later taps on the description open
     * the editor directly, whichever button was chosen.
     */
    private boolean hasShownFormattingWarning = false;

    /**
     * True once the description editor has returned a result; until then the original HTML is
     * copied into the saved model unchanged, so the plain-text conversion used for display never
     * counts as an edit.
     */
    private boolean descriptionChanged = false;

    // Some sessions have more than one location, but the admin can only edit one
    private boolean locationLoaded = false;

    private final ScheduleApi scheduleApi;
    private final LocationsApi locationsApi;

    private TextView timezoneText;
    /**
     * True when the intent carries no session under SESSION_KEY; it hides the delete control and
     * skips the formatting warning.
     */
    private boolean isNewSession;

    public EditSessionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));

        // Both API clients are built once per view and reused by every request it sends.
        scheduleApi = RetrofitProvider.newBuilderApi(ScheduleApi.class);
        locationsApi = RetrofitProvider.newBuilderApi(LocationsApi.class);
    }

    /**
     * Reads the guide and the optional session from the activity's intent. With no intent or no
     * extras it returns early, leaving session and guide null. A RuntimeException while reading is
     * printed and keeps whatever was assigned before it.
     */
    private void extractIntentExtras() {
        Activity activity = (Activity) FragmentComponentManager.findActivity(this.getContext());
        if (activity.getIntent() == null) {
            return;
        }

        Bundle intentExtras = activity.getIntent().getExtras();
        if (intentExtras == null) {
            return;
        }

        try {
            guide = new GuideParams(intentExtras).getGuide();
            isNewSession = !intentExtras.containsKey(AdminEditSessionActivity.SESSION_KEY);
            Session session = isNewSession ? null
                    : (Session) intentExtras.getParcelable(AdminEditSessionActivity.SESSION_KEY);
            setSession(session);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the location picker with the session's first location. Only a response with a body
     * sets locationLoaded, which later lets an emptied picker be saved as no locations; errors are
     * logged or printed and leave the picker as it was.
     */
    private Callback<Location> locationCallback = new Callback<Location>() {
        @Override
        public void onResponse(Call<Location> call, Response<Location> response) {
            if (response.body() != null) {
                location.setSelectedLocation(response.body());
                locationLoaded = true;
            } else {
                Log.d("EditCreateSessionView", response.message());
            }

        }

        @Override
        public void onFailure(Call<Location> call, Throwable t) {
            t.printStackTrace();
        }
    };

    /**
     * Receives the description editor's result. On RESULT_OK it shows the returned text, marks the
     * description changed, unregisters itself and reports the result as handled. Any other result
     * code returns false and leaves it registered.
     */
    private ActivityDelegate.Observer descriptionObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                if (description != null) {
                    setDescriptionText(data.getStringExtra("description"));
                    descriptionChanged = true;
                }
                ((ObservableActivity)FragmentComponentManager.findActivity(getContext())).activityObservable.unregister(descriptionObserver);
                return true;
            }
            return false;
        }
    };

    /**
     * Every description set through here also gets the main text colour.
     */
    private void setDescriptionText(String text) {
        description.setText(text);
        description.setTextColor(AppThemeUtil.getColor(getContext(), R.color.app_bgd_text_main));
    }

    /**
     * Copies the session into the form, or for null starts an empty Session with default times.
     * Dates are filled only when a guide is known, and they are converted into the guide's time
     * zone so the pickers show local event time.
     */
    private void setSession(Session session) {

        if (session != null) {
            this.session = session;

            String name = session.getName().getWithDefaultLocale();
            sessionName.setText(name);
            sessionName.setSelection(name.length());
            allDaySession.setChecked(session.isAllDay());

            if (guide != null) {
                DateTimeZone guideTimeZone = guide.getSummary().dateTimeZone;

                startDateTimeView.setTimeZone(guideTimeZone);
                // The stored time string is parsed with its own offset and then shifted: a start
                // of 09:00 UTC in a guide at UTC+2 shows as 11:00.
                startDateTimeView.setDateTime(DateTime.parse(session.getStartTime()).toDateTime(guideTimeZone));
                endDateTimeView.setTimeZone(guideTimeZone);
                endDateTimeView.setDateTime(DateTime.parse(session.getEndTime()).toDateTime(guideTimeZone));

                allDayDateView.setTimeZone(guideTimeZone);
                // The all-day picker takes the start day at midnight in the guide's zone.
                allDayDateView.setDate(DateTime.parse(session.getStartTime()).toDateTime(guideTimeZone).withTimeAtStartOfDay());
            }


            TranslatableField descriptionHtml = session.getDescriptionHtml();

            if (descriptionHtml != null && descriptionHtml.getWithDefaultLocale() != null) {
                // The HTML description is shown as plain text, so its formatting is not kept in
                // the text view.
                String desc = Html.fromHtml(descriptionHtml.getWithDefaultLocale()).toString();
                setDescriptionText(desc);
            }


            if (session.getLocations() != null && !session.getLocations().isEmpty()) {
                // Only the first location is fetched and shown. Any others are kept as long as the
                // first stays selected.
                locationsApi.getLocation(session.getLocations().get(0)).enqueue(locationCallback);
            } else {
                // With no locations the picker is set empty explicitly, and locationLoaded stays
                // false.
                location.setSelectedLocation((Location) null);
            }



        } else {
            this.session = new Session();
            if (guide != null) {
                startDateTimeView.setTimeZone(guide.getSummary().dateTimeZone);
                // Defaults for a new session: opened at 14:20 guide time, it starts at 15:20 and
                // ends at 16:20, and the all-day date is the next day at midnight.
                startDateTimeView.setDateTime(DateTime.now(guide.getSummary().dateTimeZone).plusHours(1));
                endDateTimeView.setTimeZone(guide.getSummary().dateTimeZone);
                endDateTimeView.setDateTime(DateTime.now(guide.getSummary().dateTimeZone).plusHours(2));

                allDayDateView.setTimeZone(guide.getSummary().dateTimeZone);
                allDayDateView.setDate(DateTime.now(guide.getSummary().dateTimeZone).withTimeAtStartOfDay().plusDays(1));
            }
        }
    }

    private void showError(@StringRes int messageId) {
        Snackbar.make(this, messageId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Builds a new Session purely from the form's current state, without modifying the loaded
     * session, so the two can be diffed.
     */
    private Session updateSessionModel() {
        Session result = new Session();
        result.setName(new TranslatableField());
        result.getName().putWithDefaultLocale(sessionName.getText().toString());

        result.setAllDay(allDaySession.isChecked());

        // An all-day session stores the same instant, the chosen day's midnight converted to UTC,
        // as both start and end.
        if (result.isAllDay()) {
            result.setStartTime(DateUtil.dateTimeToBuilderTimeString(allDayDateView.getData().toDateTime(DateTimeZone.UTC)));
            result.setEndTime(DateUtil.dateTimeToBuilderTimeString(allDayDateView.getData().toDateTime(DateTimeZone.UTC)));
        } else {
            result.setStartTime(DateUtil.dateTimeToBuilderTimeString(startDateTimeView.getData().toDateTime(DateTimeZone.UTC)));
            result.setEndTime(DateUtil.dateTimeToBuilderTimeString(endDateTimeView.getData().toDateTime(DateTimeZone.UTC)));
        }



        result.setDescriptionHtml(new TranslatableField());
        // An edited description is converted back to HTML from the text view. Otherwise the
        // original HTML is copied, so an untouched description produces no difference.
        if (descriptionChanged) {
            SpannedString ss = new SpannedString(description.getText());
            result.getDescriptionHtml().putWithDefaultLocale(Html.toHtml(ss));
        } else if (session != null && session.getDescriptionHtml() != null) {
            result.getDescriptionHtml().putWithDefaultLocale(session.getDescriptionHtml().getWithDefaultLocale());
        }

        // A real selection (id other than -1) that equals the original first location keeps the
        // whole original list, so [7, 9] with 7 selected stays [7, 9], while selecting 4 gives
        // [4]. A selection with id -1, or an original location that had loaded, saves an empty
        // list. If nothing was ever loaded, the original list is kept, so an unfinished fetch does
        // not look like a removal.
        if (location.getSelectedLocation() != null && location.getSelectedLocation().getId() != -1) {
            if (session.getLocations() != null && !session.getLocations().isEmpty()
                    && session.getLocations().get(0).equals(location.getSelectedLocation().getId())) {
                result.setLocations(session.getLocations());
            } else {
                result.setLocations(Arrays.asList(location.getSelectedLocation().getId()));
            }
        } else if (location.getSelectedLocation() != null || locationLoaded) {
            result.setLocations(new ArrayList<>());
        } else {
            result.setLocations(session.getLocations());
        }

        return result;
    }

    /**
     * Requires a name that is not blank after trimming and, for timed sessions only, an end that
     * is not earlier than the start; equal times pass. The first failure shows its message and
     * stops validation.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(sessionName.getText().toString().trim())) {
            showError(R.string.ADMIN_EDIT_SESSION_NO_SESSION_NAME);
            return false;
        }
        if (!allDaySession.isChecked() && endDateTimeView.getData().isBefore(startDateTimeView.getData())) {
            showError(R.string.ADMIN_EDIT_SESSION_END_TIME_BEFORE_START_TIME);
            return false;
        }

        return true;
    }

    /**
     * Compares the form with the loaded session the same way save does, without validating.
     */
    public boolean hasUnsavedChanges() {
        Session updatedSession = updateSessionModel();
        Session diff = DiffUtil.diff(Session.class, session, updatedSession);
        return !DiffUtil.isEmpty(diff);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        sessionName = (EditText) findViewById(R.id.sessionName);
        allDaySession = (SwitchCompat) findViewById(R.id.allDaySession);
        startEndDateTimeContainer = findViewById(R.id.startEndDateTimeContainer);
        description = (TextView) findViewById(R.id.description);
        descriptionContainer = findViewById(R.id.descriptionContainer);
        cancelSession = findViewById(R.id.cancelSession);
        location = (SessionLocationView) findViewById(R.id.location);
        startDateTimeView = (DateTimeView) findViewById(R.id.startDateTimeView);
        endDateTimeView = (DateTimeView) findViewById(R.id.endDateTimeView);
        allDayDateContainer = (FrameLayout) findViewById(R.id.allDayDateContainer);
        allDayDateView = (DateView) findViewById(R.id.allDayDateView);

        // In the layout editor only the child lookups run; no intent, activity or network is
        // touched.
        if (isInEditMode()) return;

        // Must run after the lookups above, because setSession writes into these views.
        extractIntentExtras();

        location.setObservableActivity((ObservableActivity) FragmentComponentManager.findActivity(getContext()));

        descriptionContainer.setOnClickListener(view -> {
            // The editor opens directly for a new session, for a session without an HTML
            // description, or once the warning has been shown. Otherwise a warning about
            // formatting comes first.
            if (isNewSession || session.getDescriptionHtml() == null || TextUtils.isEmpty(session.getDescriptionHtml().getWithDefaultLocale()) || hasShownFormattingWarning) {
                ((ObservableActivity) FragmentComponentManager.findActivity(getContext())).activityObservable.register(descriptionObserver);
                AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId(), description.getText().toString());
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                        .setTitle(R.string.WARNING)
                        .setMessage(R.string.ADMIN_SESSION_DESCRIPTION_FORMATTING_WARNING)
                        .setPositiveButton(R.string.YES_EDIT_ANYWAY, (dialog, which) -> {
                            ((ObservableActivity) FragmentComponentManager.findActivity(getContext())).activityObservable.register(descriptionObserver);
                            if (isNewSession) {
                                if (descriptionChanged) {
                                    AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId(), description.getText().toString());
                                } else {
                                    AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId());
                                }
                            } else {
                                // The editor gets the already edited text if there is one, and
                                // otherwise the stored HTML reduced to plain text.
                                String desc = Html.fromHtml(session.getDescriptionHtml().getWithDefaultLocale()).toString();
                                AdminEditSessionDescriptionActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guide.getGuideId(), descriptionChanged ? description.getText().toString() : desc);
                            }
                        })
                        .setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                            description.clearFocus();
                        })
                        .create();

                alertDialog.show();

                // Set as soon as the dialog appears, so the warning is shown at most once per
                // view.
                hasShownFormattingWarning = true;
            }
        });



        // The switch toggles between the single-date picker and the start/end pickers, and
        // notifyInitialState applies the right visibility for the switch's current value.
        allDaySession.setOnCheckedChangeListener(new OnCheckedChangedVisibilityListener.Builder()
                .showWhenTrue(allDayDateContainer)
                .showWhenFalse(startEndDateTimeContainer)
                .notifyInitialState(allDaySession)
                .build());

        // Only existing sessions can be deleted. The delete request reports to this view's
        // onResponse and onFailure, just as an update does.
        cancelSession.setVisibility(isNewSession ? View.GONE : View.VISIBLE);
        cancelSession.setOnClickListener(view -> {
            AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.DELETE_SESSION_CONFIRM_MESSAGE)
                .setPositiveButton(R.string.YES, (dialog, which) -> {
                    dialog.dismiss();

                    scheduleApi
                            .deleteSession(session.getId())
                            .enqueue(EditSessionView.this);
                })
                .setNegativeButton(R.string.NO, (dialog, which) -> dialog.dismiss())
                .create();

            alertDialog.show();
        });

        timezoneText = (TextView) findViewById(R.id.timezoneText);
        // Shows the name of the guide's time zone, the zone every picker displays in.
        timezoneText.setText(guide.getSummary().timeZone.getDisplayName());
    }

    /**
     * Shared by update and delete: success closes the activity, and any non-success status shows a
     * generic error snackbar.
     */
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            ((Activity) FragmentComponentManager.findActivity(getContext())).finish();
        } else {
            Snackbar.make(this, getResources().getString(R.string.AN_UNKNOWN_ERROR_OCCURED_ADMIN_EDIT_SESSION), Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Snackbar.make(this, getResources().getString(R.string.AN_UNKNOWN_ERROR_OCCURED_ADMIN_EDIT_SESSION), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Validation runs first. If the form matches the loaded session, the activity closes without a
     * request. Otherwise only the differing fields are sent for the session's id, and the activity
     * closes when that request succeeds.
     */
    public void save() {
        if (!validate()) {
            return;
        }

        Session updated = updateSessionModel();
        Session diff = DiffUtil.diff(Session.class, session, updated);

        if (DiffUtil.isEmpty(diff)) {
            ((Activity) FragmentComponentManager.findActivity(getContext())).finish();
            return;
        }

        if (session != null) {
            scheduleApi.updateSession(session.getId(), diff).enqueue(this);
        }
    }
}
