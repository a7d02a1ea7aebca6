/*
 * Lets an admin create, edit or delete one notification for a guide inbox, in a view that reads
 * its starting state from the hosting activity's intent extras. onFinishInflate reads the extras,
 * binds the widgets and fills them from an existing notification or a next-hour default time. It
 * also asks the server for the subscription level to decide whether the push option is shown.
 * save() checks the title and then sends a create request, or a diff-based update. Create, update
 * and delete all report back through this view's single ResponseBody callback, which finishes the
 * activity on success.
 */
package com.sydato.android.admin.notifications.ui;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.admin.notifications.util.Notification;
import com.sydato.android.admin.notifications.util.NotificationApi;
import com.sydato.android.admin.util.AdminApi;
import com.sydato.android.admin.util.ServiceLevel;
import com.sydato.android.util.DiffUtil;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.component.DateTimePickerDialog;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.util.DateUtil;
import com.sydato.util.KeyboardUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own date-time picker listener, its own Retrofit callback for create, update and
 * delete responses, and a themeable view.
 */
public class EditCreateNotificationView extends FrameLayout implements DateTimePickerDialog.OnDateTimeSetListener, Callback<ResponseBody>, AppThemeThemeable {
    private SwitchCompat scheduleNotification;
    private SwitchCompat enablePushNotification;
    private AppCompatEditText title;
    private AppCompatEditText message;
    /**
     * True when the intent extras have no "notification" key; it picks create over update in
     * save() and hides the delete button.
     */
    private boolean isNewNotification;
    /**
     * Becomes true only after the subscription-level response reports level 2 or higher.
     */
    private boolean supportsPushNotifications = false;
    private TextView sendNotificationTime;
    /**
     * Send time shown in the time row; set by the next-hour default, by an existing notification
     * or by the picker, and read when the schedule switch is on.
     */
    private DateTime scheduledTime;
    /**
     * The notification being edited, as it arrived in the extras; saveNotification diffs the
     * edited fields against it so only changed fields are sent.
     */
    private Notification notification;
    /**
     * Prints month/day/year, a literal '@', 12-hour time with an AM/PM marker, then the short zone
     * name, for example "3:00PM" in the time part.
     */
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MM'/'dd'/'yyyy '@' h':'mmaa zzz");
    private View deleteButton;
    private View sendNotificationTimeContainer;
    private View sendNotificationTimeDivider;
    private View sendPushNotificationDivider;
    private TextView notificationSendStatus;
    /**
     * 0 when the extras carry no guide.
     */
    private int guideId;
    private int inboxId;
    private String productIdentifier;
    private Guide guide;
    private View loadingOverlay;
    private ImageView chevron;

    private final NotificationApi notificationApi = RetrofitProvider.newBuilderApi(NotificationApi.class);
    private final AdminApi adminApi = RetrofitProvider.newBuilderApi(AdminApi.class);
    private FloatingActionButton actionButton;

    public EditCreateNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout preview has no hosting activity or intent, so all setup is skipped there.
        if (isInEditMode()) {
            return;
        }

        // Must run before the widget setup below, which reads guide, isNewNotification and
        // notification.
        extractIntentExtras();

        sendNotificationTimeContainer = findViewById(R.id.sendNotificationTimeContainer);
        deleteButton = findViewById(R.id.delete);
        sendNotificationTimeDivider = findViewById(R.id.sendNotificationTimeDivider);
        sendPushNotificationDivider = findViewById(R.id.sendPushNotificationDivider);
        scheduleNotification = (SwitchCompat) findViewById(R.id.scheduleNotification);
        enablePushNotification = (SwitchCompat) findViewById(R.id.enablePushNotification);
        title = (AppCompatEditText) findViewById(R.id.title);
        message = (AppCompatEditText) findViewById(R.id.message);
        sendNotificationTime = (TextView) findViewById(R.id.sendNotificationTime);
        notificationSendStatus = (TextView) findViewById(R.id.notificationSendStatus);
        loadingOverlay = findViewById(R.id.loadingOverlay);
        chevron = (ImageView) findViewById(R.id.chevron);
        chevron.setColorFilter(AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_secondary));
        scheduleNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the schedule switch off hides the time row, so the send time falls back
                // to one minute from now in assembleNotificationFromFields.
                sendNotificationTimeContainer.setVisibility(isChecked ? VISIBLE : GONE);
                sendNotificationTimeDivider.setVisibility(isChecked ? VISIBLE : GONE);
                notificationSendStatus.setText(isChecked ? R.string.NOTIFICATION_WILL_BE_SENT_AT_THE_SPECIFIED_TIME : R.string.NOTIFICATION_WILL_BE_SENT_IMMEDIATELY);
            }
        });

        sendNotificationTimeContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a guide there is no time zone for the picker, so the tap does nothing.
                if (guide != null) {
                    new DateTimePickerDialog(getContext(), guide.getSummary().dateTimeZone, EditCreateNotificationView.this).show();
                }
            }
        });

        // New notifications default to the start of the next hour in the guide's time zone
        if (isNewNotification && guide != null && guide.getSummary() != null) {
            scheduledTime = DateTime.now(guide.getSummary().dateTimeZone);
            scheduledTime = scheduledTime.plusHours(1);
            // Rounds down to the hour after adding one: 14:37 becomes 15:37 and then 15:00.
            // Seconds and milliseconds are not cleared.
            scheduledTime = scheduledTime.minusMinutes(scheduledTime.getMinuteOfHour());
            sendNotificationTime.setText(formatter.print(scheduledTime));
        }

        // Only an existing notification can be deleted, so deleteNotification never runs without a
        // notification id.
        deleteButton.setVisibility(isNewNotification ? GONE : VISIBLE);
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.DELETE_NOTIFICATION_CONFIRM_MESSAGE)
                        .setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteNotification();
                            }
                        })
                        .setNegativeButton(R.string.NO, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });

        // Runs after the widgets are bound, because setNotification writes into them.
        if (notification != null) {
            setNotification(notification);
        }

        adminApi.getSubscriptionLevel(guideId).enqueue(new Callback<ServiceLevel>() {
            @Override
            public void onResponse(Call<ServiceLevel> call, Response<ServiceLevel> response) {
                // Below level 2, or with no body, the push switch keeps its layout visibility and
                // supportsPushNotifications stays false.
                if (response.body() != null && response.body().getLevel() >= 2) {
                    supportsPushNotifications = true;
                    enablePushNotification.setVisibility(VISIBLE);
                    sendPushNotificationDivider.setVisibility(VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ServiceLevel> call, Throwable t) {
                // A failed level lookup is only logged; the push option keeps its layout
                // visibility.
                t.printStackTrace();
            }
        });
    }

    private void extractIntentExtras() {
        if (((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        Bundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

        if (extras != null) {
            try {
                GuideParams guideParams = new GuideParams(extras);
                guide = guideParams.getGuide();
                // Falls back to an empty string when the extras carry no guide.
                productIdentifier = guide != null ? guideParams.getGuide().getProductIdentifier() : "";
                guideId = guide != null ? guide.getGuideId() : 0;
                // The key's presence, not its value, marks an edit.
                isNewNotification = !extras.containsKey("notification");

                if (isNewNotification) {
                    inboxId = extras.getInt("inboxId");
                } else {
                    notification = extras.getParcelable("notification");
                    // The inbox of an edited notification comes from the notification itself, not
                    // from an "inboxId" extra.
                    inboxId = notification.getInbox();
                }
            } catch (RuntimeException exception) {
                // Any runtime error while reading extras is only logged; fields not yet assigned
                // keep their defaults, so isNewNotification stays false.
                exception.printStackTrace();
            }
        }
    }

    /**
     * Builds a fresh Notification from the current widget values rather than changing the stored
     * one, so the stored one stays intact as the diff baseline.
     */
    private Notification assembleNotificationFromFields() {
        if (notification == null) {
            notification = new Notification();
        }

        Notification notification = new Notification();
        notification.setGuide(guideId);
        notification.setInbox(inboxId);
        notification.setTitle(title.getText().toString());
        notification.setMessage(message.getText().toString());
        notification.setIsPushNotification(enablePushNotification.isChecked());
        // Every assembled notification is marked as not yet pushed.
        notification.setPushNotificationSent(false);

        if (guide != null && guide.getSummary() != null) {
            // Without scheduling, the send time is one minute after now in the guide's zone; with
            // no guide or summary, no send time is set at all.
            DateTime sendTime = DateTime.now(guide.getSummary().dateTimeZone).plusMinutes(1);

            if (scheduleNotification.isChecked()) {
                sendTime = scheduledTime;
            }

            // Converted to the server's time-string format by DateUtil.
            notification.setScheduledSendTime(DateUtil.dateTimeToBuilderTimeString(sendTime));
        }

        return notification;
    }

    /**
     * Entry point for the save action; the choice follows isNewNotification, fixed when the extras
     * were read.
     */
    public void save() {
        if (isNewNotification) {
            createNotification();
        } else {
            saveNotification();
        }
    }

    private void createNotification() {
        if (!validateInput()) {
            return;
        }

        // The overlay stays up until onResponse or onFailure hides it.
        loadingOverlay.setVisibility(View.VISIBLE);
        Notification notification = assembleNotificationFromFields();
        Call<ResponseBody> call = notificationApi.createNotification(notification);
        // The response comes back to this view's onResponse or onFailure.
        call.enqueue(this);
    }

    private void saveNotification() {
        if (!validateInput()) {
            return;
        }

        loadingOverlay.setVisibility(View.VISIBLE);

        // An edited notification whose time has already passed is moved to one minute from now, so
        // the update does not carry a past time. An unset scheduledTime is left as it is.
        if (!isNewNotification && scheduledTime != null && scheduledTime.isBeforeNow() && guide != null && guide.getSummary() != null) {
            scheduledTime = DateTime.now(guide.getSummary().dateTimeZone).plusMinutes(1);
        }

        if (this.notification != null) {
            Notification encodedNotification = assembleNotificationFromFields();
            // deltaNotification comes from DiffUtil comparing the original with the edited copy,
            // and it is what the update sends.
            Notification deltaNotification = DiffUtil.diff(Notification.class, this.notification, encodedNotification);

            // When DiffUtil reports no changes, the screen is closed without a request.
            if (DiffUtil.isEmpty(deltaNotification)) {
                ((Activity) FragmentComponentManager.findActivity(getContext())).finish();
            } else {
                // The update targets the original notification's id.
                Call<ResponseBody> call = notificationApi.updateNotification(this.notification.getId(), deltaNotification);
                call.enqueue(this);
            }
        }
    }

    private void deleteNotification() {
        loadingOverlay.setVisibility(View.VISIBLE);
        // Uses the id of the notification from the extras; the delete button is hidden for new
        // notifications.
        Call<ResponseBody> call = notificationApi.deleteNotification(notification.getId());
        call.enqueue(this);
    }

    /**
     * Fills the widgets from an existing notification and keeps it as the diff baseline.
     */
    private void setNotification(final Notification notification) {
        this.notification = notification;
        title.setText(notification.getTitle());
        message.setText(notification.getMessage());

        if (GlobalsUtil.GUIDE != null && GlobalsUtil.GUIDE.getSummary() != null) {
            // Parses the stored send time and converts it to the global guide's zone for display.
            scheduledTime = DateTime.parse(notification.getScheduledSendTime()).toDateTime(GlobalsUtil.getGuideDateTimeZone());
        }

        sendNotificationTime.setText(formatter.print(scheduledTime));
        // Checking the switch fires its listener, which shows the time row and the
        // scheduled-status text.
        scheduleNotification.setChecked(true);
        enablePushNotification.setChecked(notification.getIsPushNotification());
    }

    private boolean validateInput() {
        // Only the title is required; an empty message passes.
        if (TextUtils.isEmpty(title.getText())) {
            Snackbar.make(EditCreateNotificationView.this, R.string.PLEASE_ENTER_A_TITLE, Snackbar.LENGTH_SHORT).show();
            // Puts the keyboard on the title field so the user can type the missing title.
            KeyboardUtil.showKeyboard(getContext(), title);
            return false;
        }

        return true;
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    @Override
    public void onDateTimeSet(DateTime jodaDateTime) {
        // The picked time replaces scheduledTime directly and is used on save only if the schedule
        // switch is on.
        scheduledTime = jodaDateTime;
        sendNotificationTime.setText(formatter.print(scheduledTime));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        loadingOverlay.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // Finish activity
            ((Activity) FragmentComponentManager.findActivity(getContext())).finish();
        } else {
            // Logs the HTTP status message, then any body and error body, before showing the
            // generic message.
            Log.d("AdminEditNotification", response.message());
            if (response.body() != null) {
                try {
                    Log.d("AdminEditNotification", response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (response.errorBody() != null) {
                try {
                    Log.d("AdminEditNotification", response.errorBody().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Snackbar.make(EditCreateNotificationView.this, "A problem occurred, please try again.", Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Network or conversion failures hide the overlay and leave the form as it is, so the user
        // can try again.
        loadingOverlay.setVisibility(View.GONE);
        Snackbar.make(EditCreateNotificationView.this, "A problem occurred, please try again.", Snackbar.LENGTH_SHORT).show();
        t.printStackTrace();
    }
}
