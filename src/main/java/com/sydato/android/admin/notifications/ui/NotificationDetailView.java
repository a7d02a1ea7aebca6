/*
 * Shows one notification read-only, with its title, message and scheduled send time taken from the
 * hosting activity's intent extras. The extras are read in the constructor, so the notification is
 * ready when onFinishInflate fills the text views. As a Retrofit callback it closes the activity
 * on a successful response; any other outcome hides the loading overlay and shows a delete-failed
 * message.
 */
package com.sydato.android.admin.notifications.ui;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.admin.notifications.util.Notification;
import com.sydato.android.admin.notifications.util.NotificationApi;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationDetailView extends FrameLayout implements Callback<ResponseBody> {
    private Notification notification;
    private int guideId;
    private View loadingOverlay;
    private TextView title;
    private TextView message;
    private TextView sentAtTime;
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("MM'/'dd'/'yyyy '@' h':'mmaa zzz");
    private NotificationApi api;
    private Guide guide;

    public NotificationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The extras are read here rather than in onFinishInflate, so notification and guide are
        // set before the views are filled.
        api = RetrofitProvider.newBuilderApi(NotificationApi.class);
        extractIntentExtras();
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
                // 0 when the extras carry no guide.
                guideId = guide != null ? guide.getGuideId() : 0;
                notification = extras.getParcelable("notification");

            } catch (RuntimeException exception) {
                // A runtime error while reading extras is only logged; notification may stay null,
                // and the text views then keep their layout text.
                exception.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        title = (TextView) findViewById(R.id.title);
        message = (TextView) findViewById(R.id.message);
        sentAtTime = (TextView) findViewById(R.id.sentAtTime);
        loadingOverlay = findViewById(R.id.loadingOverlay);

        if (notification != null) {
            title.setText(notification.getTitle());
            message.setText(notification.getMessage());

            // The time is converted to the global guide's zone; without a global guide summary the
            // time row is left unset.
            if (GlobalsUtil.GUIDE != null && GlobalsUtil.GUIDE.getSummary() != null) {
                sentAtTime.setText(formatter.print(DateTime.parse(notification.getScheduledSendTime()).toDateTime(GlobalsUtil.getGuideDateTimeZone())));
            }
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        loadingOverlay.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            ((Activity) FragmentComponentManager.findActivity(getContext())).finish();
        } else {
            // A non-success status is handled like a failure, with a null throwable, which
            // onFailure does not read.
            onFailure(call, null);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        loadingOverlay.setVisibility(View.GONE);
        Snackbar.make(NotificationDetailView.this, R.string.NOTIFICATION_DELETE_FAILED, Snackbar.LENGTH_SHORT).show();
    }
}
