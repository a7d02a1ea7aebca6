/*
 * Shows the publish status of the guide opened by the host activity and, for users allowed to
 * publish, offers a button that sends a publish request. The constructor reads the guide id and
 * product identifier from the activity's intent extras. The permission listener is added on attach
 * and removed on detach, and its callback decides whether the whole header is visible.
 * setUpdatesPending, called by the owner and by the callbacks, swaps title, message, icon and
 * button between the pending and published states. A click starts an asynchronous publish call
 * whose callbacks hide the spinner and either mark the guide published or show an error dialog.
 */
package com.sydato.android.admin.ui;

import okhttp3.ResponseBody;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.admin.util.AdminApi;
import com.sydato.models.GBPermission;
import com.sydato.module_common.GuideParams;
import com.sydato.permissions.PermissionManager;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.AppThemeUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * {@link AdminView}'s Header section containing publish call-to-action.
 * Extracts the {@link Guide} from the activity's intent extras.
 * <p>
 * If all updates have been published, shows an up-to-date message.
 * If updates have not been published, a call-to-action to publish the updates appears.
 * <p>
 * Clicking the <i>Publish</i> button will show a loading spinner and send a request
 * to Admin API's publish endpoint for the corresponding guide.
 */
public class AdminPublishHeaderView extends FrameLayout implements
        View.OnClickListener,
        Callback<ResponseBody>,
        PermissionManager.PermissionListener {

    /**
     * One Retrofit API instance per header view, used here only for the publish call.
     */
    private final AdminApi api = RetrofitProvider.newBuilderApi(AdminApi.class);

    private View loadingOverlay;
    private View action;
    private ImageView titleIcon;
    private TextView title;
    private TextView message;

    /**
     * Zero when the intent holds no guide; set in the constructor and sent as the publish target.
     */
    private int guideId;

    private String productIdentifier;

    /**
     * The last state passed to setUpdatesPending, kept so a later permission change can redraw the
     * same state. userHasAccess starts false, so a redraw hides the header until the listener
     * reports the permission.
     */
    private boolean updatesPending = false;
    private boolean userHasAccess = false;

    public AdminPublishHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (isInEditMode()) {
            return;
        }
        // Runs before attach, so guideId and productIdentifier are ready when onAttachedToWindow
        // adds the permission listener.
        extractIntentExtras();
    }

    private void extractIntentExtras() {
        if (getContext() != null && ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() != null) {
            Bundle extras = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();
            if (extras != null) {
                try {
                    GuideParams params = new GuideParams(extras);
                    Guide guide = params.getGuide();

                    // A missing guide gives id 0 and an empty identifier. If GuideParams throws,
                    // both fields keep their defaults (0 and null) and the error is only printed.
                    guideId = guide != null ? guide.getGuideId() : 0;
                    productIdentifier = guide != null ? guide.getProductIdentifier() : "";

                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added after onFinishInflate has bound the child views, so the callback can redraw them.
        // The listener is keyed by this guide's product identifier and the publish permission.
        PermissionManager.getInstance().addPermissionListener( this, productIdentifier, GBPermission.GUIDE_PUBLISH);
    }

    @Override
    public void onClick(View v) {
        // The overlay stays visible until one of the two Retrofit callbacks hides it.
        loadingOverlay.setVisibility(View.VISIBLE);
        // The request is not cancelled on detach, so the callbacks can still run after this view
        // has left the window; they show no dialog once the activity is finishing.
        api.publish(guideId).enqueue(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PermissionManager.getInstance().removePermissionListener( this);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Reached when no HTTP response arrived, so the dialog uses the no-internet message rather
        // than the generic one.
        loadingOverlay.setVisibility(View.GONE);
        // No dialog is shown once the activity is finishing, since there is no live window to
        // attach it to.
        if (((Activity) FragmentComponentManager.findActivity(getContext())).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.UNABLE_TO_PUBLISH_TITLE)
                .setMessage(R.string.UNABLE_TO_PUBLISH_NO_INTERNET_MESSAGE)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingOverlay = findViewById(R.id.loadingOverlay);

        action = this.findViewById(R.id.action);

        title = this.findViewById(R.id.title);
        titleIcon = this.findViewById(R.id.titleIcon);
        message = this.findViewById(R.id.message);

        action.setOnClickListener(this::onClick);
        titleIcon.setColorFilter(
                AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_primary)
        );
    }

    @Override
    public void onPermissionChanged( GBPermission permission, boolean hasPermission) {
        // Re-applies the cached updatesPending so the visibility rule in setUpdatesPending picks
        // up the new access value.
        userHasAccess = hasPermission;
        setUpdatesPending(updatesPending);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        loadingOverlay.setVisibility(View.GONE);
        // A 2xx status counts as published: the header switches to the up-to-date state and the
        // global published flag is set through GlobalsUtil.
        if (response.isSuccessful()) {
            this.setUpdatesPending(false);
            GlobalsUtil.setGuideIsPublished(true);
        } else if (!((Activity) FragmentComponentManager.findActivity(getContext())).isFinishing()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.UNABLE_TO_PUBLISH_TITLE)
                    .setMessage(R.string.UNABLE_TO_PUBLISH_MESSAGE)
                    .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    /**
     * Changes the components in this view based on whether updates are
     * available or not currently published.
     *
     * @param updatesPending true if updates have not been published, false otherwise.
     */
    public void setUpdatesPending(boolean updatesPending) {
        this.updatesPending = updatesPending;

        // Without the publish permission the whole header is hidden, whatever the update state.
        setVisibility(userHasAccess ? VISIBLE : GONE);

        // Any redraw also ends a showing spinner, for example when a status refresh arrives while
        // a publish is in flight.
        if (loadingOverlay.getVisibility() == View.VISIBLE) {
            loadingOverlay.setVisibility(View.GONE);
        }
        title.setText(updatesPending ? R.string.UNPUBLISHED_UPDATES_EXCLAMATION : R.string.PUBLISHED);
        message.setText(updatesPending
                ? R.string.PUBLISH_TO_MAKE_THEM_LIVE
                : R.string.THIS_GUIDE_IS_UP_TO_DATE);

        // Pending shows the button and hides the icon; published hides the button and shows the
        // icon.
        titleIcon.setVisibility(updatesPending ? GONE : VISIBLE);
        action.setVisibility(updatesPending ? VISIBLE : GONE);
    }
}
