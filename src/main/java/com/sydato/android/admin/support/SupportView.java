/*
 * Builds the admin support screen for the current guide: a header with the support team's image
 * and name, the guide id, the latest publish time, and phone, email and web contact rows. The
 * constructor reads the guide id and product identifier from the host activity's intent, and it
 * runs before onFinishInflate, so both values are ready when the header text is filled.
 * onFinishInflate wires the views and clicks, loads the images, hides the phone section outside
 * the US and posts a read of the local bundle manifest for the publish time. Each contact action
 * is reported to analytics with its type.
 */
package com.sydato.android.admin.support;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.BlurTransformation;
import com.sydato.ui.util.CircleTransformation;
import com.sydato.util.Util;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportView extends CoordinatorLayout {

    private TextView name;
    private TextView guideIdText;
    private TextView lastPublishedTimeText;
    private ImageView avatar;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private ImageView webIcon;
    private ImageView cover;
    private View phoneHeader;
    private View otherHeader;
    private View phoneLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Stays 0 when the extras are absent or the guide is null, and 0 is then printed into the
     * header and the support messages.
     */
    private int guideId;
    /**
     * Empty when the guide is null, but left null when there are no extras or parsing throws;
     * findLastPublished passes it to GuideBundleFactory either way.
     */
    private String productIdentifier;

    public SupportView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }

        extractIntentExtras();
    }

    /**
     * The mail body is the guide id support string; the event is tracked once the chooser has been
     * started.
     */
    private void emailClick() {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("plain/text");
        email.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@helpdesk.example"});
        email.putExtra(Intent.EXTRA_TEXT, String.format(getResources().getString(R.string.GUIDE_ID_SUPPORT), guideId));
        getContext().startActivity(Intent.createChooser(email, getResources().getString(R.string.SHARE_SEND_MAIL)));
        trackSupportAction("email");
    }

    private void extractIntentExtras() {
        // A missing context or intent leaves guideId at 0 and productIdentifier null.
        if (getContext() == null || ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        Intent intent = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent();
        Bundle args = intent.getExtras();

        if (args != null) {
            try {
                GuideParams guideParams = new GuideParams(args);
                Guide guide = guideParams.getGuide();
                this.guideId = guide != null ? guide.getGuideId() : 0;
                this.productIdentifier = guide != null ? guide.getProductIdentifier() : "";
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    // The newest file timestamp listed in the bundle manifest is shown as the last publish time.
    private void findLastPublished() {
        // The manifest comes from the bundle for productIdentifier; a missing file throws an
        // IOException, which is caught below and leaves the label unchanged.
        File file = GuideBundleFactory.get(productIdentifier, getContext()).getFile("manifest.json");

        try {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);

            // Only the first line is parsed, so the manifest has to be JSON on a single line.
            String json = bufferedReader.readLine();

            JSONObject manifest = new JSONObject(json);
            // getJSONObject throws JSONException when "files" is absent or not an object; that is
            // caught below and the label stays unset.
            JSONObject manifestFiles = manifest.getJSONObject("files");

            // Starting at 0 means an empty "files" object yields 0, which prints as the epoch.
            double stamp = 0.0;

            if (manifestFiles != null) {
                Iterator<String> iter = manifestFiles.keys();
                while (iter.hasNext()) {
                    // Every value in "files" must be numeric; one non-numeric value throws
                    // JSONException and aborts the whole read.
                    double thisStamp = manifestFiles.getDouble(iter.next());
                    stamp = Math.max(stamp, thisStamp);
                }
            }

            bufferedReader.close();
            fileReader.close();

            // The stamp is in seconds, and the cast drops the fraction before scaling, so 1234.7
            // becomes 1234000 milliseconds; the formatter uses the default time zone.
            final String timeText = DateTimeFormat.forPattern("MMMM d, yyyy 'at' h':'mm aa").print((long) stamp * 1000);
            ((Activity) FragmentComponentManager.findActivity(getContext())).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    lastPublishedTimeText.setText(timeText);
                }
            });
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void phoneClick() {
        // Devices without telephony get a snackbar instead of the call dialog.
        if (Util.hasTelephony(getContext())) {
            new AlertDialog
                    .Builder(getContext())
                    .setMessage(String.format(getResources().getString(R.string.SUPPORT_PHONE_DIALOG_MESSAGE), guideId))
                    .setPositiveButton(R.string.CALL, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL only opens the dialer with the number filled in, and
                            // tracking happens only when CALL is tapped.
                            String tel = "tel:" + getResources().getString(R.string.SUPPORT_PHONE_NUMBER);
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
                            getContext().startActivity(intent);
                            trackSupportAction("phone");
                        }
                    })
                    .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            Snackbar.make(this, R.string.SHARE_NO_PHONE, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Shared by the three contact actions, with action_type set to "email", "phone" or "website";
     * the owner id is boxed as a Long.
     */
    private void trackSupportAction(String actionType) {
        AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                        .setEvent("MobileAdminSupportAction")
                        .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                        .addProperty("organization_id", Long.valueOf(GlobalsUtil.GUIDE_OWNER_ID))
                        .addProperty("action_type", actionType)
                        .build());
    }

    /**
     * Opens the support site inside the app's WebViewActivity, which receives the url and title
     * extras.
     */
    private void webClick() {
        String url = getResources().getString(R.string.SUPPORT_URL);
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", getResources().getString(R.string.GUIDEBOOK_SUPPORT));
        getContext().startActivity(intent);
        trackSupportAction("website");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        avatar = (ImageView)findViewById(R.id.avatar);
        cover = (ImageView)findViewById(R.id.coverImage);
        name = (TextView)findViewById(R.id.name);
        guideIdText = (TextView)findViewById(R.id.guideIdText);
        lastPublishedTimeText = (TextView)findViewById(R.id.lastPublishedTimeText);
        collapsingToolbarLayout = (CollapsingToolbarLayout)findViewById(R.id.collapsingToolbarLayout);
        otherHeader = findViewById(R.id.otherHeader);
        phoneHeader = findViewById(R.id.phoneHeader);
        phoneLayout = findViewById(R.id.phone);
        phoneIcon = (ImageView)findViewById(R.id.phoneIcon);
        emailIcon = (ImageView)findViewById(R.id.emailIcon);
        webIcon = (ImageView)findViewById(R.id.webIcon);

        findViewById(R.id.email).setOnClickListener((View v) -> emailClick());
        findViewById(R.id.phone).setOnClickListener((View v) -> phoneClick());
        findViewById(R.id.web).setOnClickListener((View v) -> webClick());

        setBackgroundColor(AppThemeUtil.getColor(getContext(), R.color.app_bgd));

        collapsingToolbarLayout.setTitleEnabled(false);
        collapsingToolbarLayout.setTitle(null);

        // The same image URL is loaded twice: once cropped to a circle for the avatar, and once
        // blurred for the cover.
        Picasso
                .with(getContext())
                .load(getResources().getString(R.string.SUPPORT_IMAGE_URL))
                .transform(new CircleTransformation())
                .into(avatar);

        Picasso
                .with(getContext())
                .load(getResources().getString(R.string.SUPPORT_IMAGE_URL))
                .transform(new BlurTransformation(getContext()))
                .into(cover);

        name.setText(getContext().getString(R.string.GUIDEBOOK_SUPPORT_TEAM));
        // guideId was set in the constructor, before inflation finished, so this shows the id from
        // the intent.
        guideIdText.setText(String.format(getResources().getString(R.string.GUIDE_ID_SUPPORT), this.guideId));

        // Only the default locale's country is checked; any other country hides the phone header,
        // the phone row and also otherHeader.
        boolean isUS = Locale.getDefault().getCountry().equals(Locale.US.getCountry());
        if (!isUS) {
            phoneHeader.setVisibility(GONE);
            phoneLayout.setVisibility(GONE);
            otherHeader.setVisibility(GONE);
        }

        int iconColor = AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_primary);
        phoneIcon.setColorFilter(iconColor);
        emailIcon.setColorFilter(iconColor);
        webIcon.setColorFilter(iconColor);

        // The Handler is created on the current thread and posts to its looper, so the manifest
        // read runs after this inflation pass instead of inside it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                findLastPublished();
            }
        });
    }

    /**
     * Records that the screen was viewed, with no action type.
     */
    public void trackSupportView() {
        AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                        .setEvent("MobileAdminSupportView")
                        .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                        .addProperty("organization_id", Long.valueOf(GlobalsUtil.GUIDE_OWNER_ID))
                        .build());
    }
}
