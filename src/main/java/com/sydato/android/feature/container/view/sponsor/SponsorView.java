/*
 * Shows the sponsor banner that its guide's SponsorController selects and opens the sponsor link
 * when tapped. The constructor reads the guide and product ids from the hosting ContainerActivity,
 * fetches the shared controller and fixes the aspect ratio. After inflation the view registers
 * with the controller, which then pushes sponsors through setItem. The view counts as showing only
 * while it is attached, the activity is resumed and the drawer is open. updateShowing reports each
 * change of that state to the controller, so the rotation timer runs only while some banner is
 * visible. Images come from the guide bundle's files and load through Picasso into a target that
 * holds the view weakly.
 */
package com.sydato.android.feature.container.view.sponsor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.feature.container.ContainerActivity;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.guide.GuideSponsor;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.router.UriLauncher;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class SponsorView extends CustomImageSwitcher implements AppThemeThemeable {

    /**
     * Values of dominantMeasurement: which measured side stays fixed while onMeasure derives the
     * other from it.
     */
    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;
    private static final float DEFAULT_ASPECT_RATIO = 1f;
    private static final boolean DEFAULT_ASPECT_RATIO_ENABLED = false;
    private static final int DEFAULT_DOMINANT_MEASUREMENT = MEASUREMENT_WIDTH;

    private final String productIdentifier;
    private final long guideId;

    private final SponsorController controller;

    private boolean aspectRatioEnabled;
    private float aspectRatio;
    private int dominantMeasurement;


    private GuideSponsor item;
    /**
     * Kept so the pending load can be cancelled when the item changes; Picasso holds targets only
     * weakly, so this field also keeps the target alive.
     */
    private Target target;

    private boolean isAttached = false;
    private boolean isActivityResumed = false;
    private boolean isDrawerOpen = false;
    /**
     * Last state reported to the controller, which keeps its addShowing and removeShowing calls
     * paired.
     */
    private boolean showing = false;

    public SponsorView(Context context ) {
        this(context, null);
    }

    public SponsorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The host activity must be a ContainerActivity, or construction throws.
        ContainerActivity guideActivity = ((ContainerActivity) FragmentComponentManager.findActivity(context));
        guideId = guideActivity.guideId;
        productIdentifier = guideActivity.productIdentifier;

        // Layouts without a drawer treat the banner as if it sat in an open drawer.
        isDrawerOpen = !context.getResources().getBoolean(R.bool.has_drawer);

        controller = SponsorController.get(guideId);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);

        this.aspectRatio = a.getFloat(R.styleable.AspectRatioImageView_aspectRatio, DEFAULT_ASPECT_RATIO);
        this.aspectRatioEnabled = a.getBoolean(R.styleable.AspectRatioImageView_aspectRatioEnabled, DEFAULT_ASPECT_RATIO_ENABLED);
        this.dominantMeasurement = a.getInt(R.styleable.AspectRatioImageView_dominantMeasurement, DEFAULT_DOMINANT_MEASUREMENT);
        a.recycle();

        // Replaces the ratio and enabled flag read from XML; only dominantMeasurement keeps its
        // attribute value.
        setAspectRatioEnabled(true);
        setAspectRatio(0.18333334f);

        // clickListener is already set here because field initializers run before the constructor
        // body.
        setOnClickListener(clickListener);

        // Starting background; applyTheme later replaces it with the theme's drawer color, shifted
        // the same way.
        setBackgroundColor(processBackgroundColor(AppThemeUtil.getColor(context, R.color.drawer_bgd)));
    }

    private void launchUrl(String url) {
        try {
            UriLauncher.launch(url, getContext());
        } catch (Exception e) {
            Toast.makeText(getContext(),
                    Build.getStringModNotSupported(getContext()),
                    Toast.LENGTH_LONG).show();
        }
    }

    @ColorInt
    private int processBackgroundColor( @ColorInt int bgColor ) {
        return ColorUtil.lightenOrDarkenColorByAmount(bgColor, 0.08f, true);
    }

    private void updateShowing() {
        // For example, being attached and resumed with the drawer closed gives false; if showing
        // was true, the controller's count drops by one.
        boolean ready = isAttached && isActivityResumed && isDrawerOpen;
        if (ready == showing) {
            return;
        }
        showing = ready;
        if (showing) {
            controller.addShowing();
        } else {
            controller.removeShowing();
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int bgColor = processBackgroundColor(theme.get(ThemeColor.DRAWER_BGD));
        setBackgroundColor(bgColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In the layout editor the view skips activity registration and never reports showing.
        if (isInEditMode()) {
            return;
        }

        ((ContainerActivity) (FragmentComponentManager.findActivity(getContext()))).activityObservable.register(activityDelegate);
        // Assumed resumed while attaching; the observer's onPause corrects this.
        isActivityResumed = true;

        isAttached = true;
        updateShowing();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onDetachedFromWindow() {
        ((ContainerActivity) (FragmentComponentManager.findActivity(getContext()))).activityObservable.unregister(activityDelegate);
        super.onDetachedFromWindow();

        isAttached = false;
        updateShowing();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registering after inflation pushes the controller's current sponsor into this view.
        controller.addView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For example, width 600 with ratio 0.18333334 and width dominant gives height (int)
        // 110.000004 = 110. A dominantMeasurement other than the two constants leaves both sizes
        // at 0.
        if (aspectRatioEnabled) {
            int width = 0;
            int height = width;
            switch(dominantMeasurement) {
                case MEASUREMENT_WIDTH:
                    width = getMeasuredWidth();
                    height = (int) (width * aspectRatio);
                    break;
                case MEASUREMENT_HEIGHT:
                    height = getMeasuredHeight();
                    width = (int) (height * aspectRatio);
                    break;
            }
            setMeasuredDimension(width, height);
        }
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (aspectRatioEnabled) {
            requestLayout();
        }
    }

    public void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        // Always relayouts, since toggling changes how onMeasure sizes the view.
        requestLayout();
    }

    public void setDrawerOpen(boolean open) {
        if (isDrawerOpen == open) {
            return;
        }

        isDrawerOpen = open;
        updateShowing();
    }

    public void setItem(GuideSponsor item) {
        this.item = item;
        // A null item hides the view; GONE also takes no space in the layout.
        setVisibility(item == null ? GONE : VISIBLE);
        if (item != null) {
            String image = item.getImage();
            File imageFile = Persistence.BUNDLE_PERSISTENCE.get(guideId).getImageAsFile(productIdentifier, image);
            // Without a bundle file nothing loads, and the previous image and description stay on
            // screen.
            if (imageFile != null) {
                if (target != null) {
                    // Cancels the earlier sponsor's load so it cannot land after this one.
                    Picasso.with(getContext()).cancelRequest(target);
                }
                target = new Target(this, image);
                Picasso.with(getContext()).load(imageFile).into(target);
                // The description uses the link's title query parameter, or an empty string when
                // there is no link.
                String title = TextUtils.isEmpty(item.getUrl()) ? "" : Uri.parse(item.getUrl()).getQueryParameter("title");
                setContentDescription(getContext().getString(R.string.SPONSORED_BY, title));
            }
        }
    }

    private static class Target implements com.squareup.picasso.Target {

        private final WeakReference<SponsorView> viewRef;
        private final String image;

        public Target( SponsorView sponsorView, String image ) {
            this.viewRef = new WeakReference<>(sponsorView);
            this.image = image;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            SponsorView sponsorView = viewRef.get();

            if (sponsorView == null) {
                return;
            }

            // Drops a load whose image is no longer the current item's; with no item the check is
            // skipped.
            if (sponsorView.item != null) {
                String itemImage = sponsorView.item.getImage();
                if (itemImage == null || !itemImage.equals(image)) {
                    return;
                }
            }

            // Check for a partially constructed view
            if (sponsorView.getNextView() == null) {
                return;
            }
            // Flips the switcher to the loaded bitmap, with the banner's aspect ratio applied to
            // the child.
            sponsorView.setImageDrawable(new BitmapDrawable(sponsorView.getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    /**
     * Registered on attach and removed on detach, so resume and pause only change the count while
     * the view is attached.
     */
    private final ActivityDelegate activityDelegate = new ActivityDelegate.Observer() {
        @Override
        public void onResume() {
            isActivityResumed = true;
            updateShowing();
        }

        @Override
        public void onPause() {
            isActivityResumed = false;
            updateShowing();
        }
    };

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            // No item or link means no launch and no BannerTapped event.
            if (item == null || TextUtils.isEmpty(item.getUrl())) {
                return;
            }

            launchUrl(item.getUrl());
            // Still logged after a failed launch, because launchUrl catches the error.
            AnalyticsTrackerUtil.enqueueTrackingEvent(new TrackerEventBuilder()
                    .setEvent("BannerTapped")
                    .addProperty("sponsor_id", item.getId())
                    .addProperty("guide_id", guideId)
                    .build(), GlobalsUtil.GUIDE_OWNER_ID);

        }
    };

}
