/*
 * Sponsor banner for a guide screen. It shows a GuideSponsor's bundled image through Picasso,
 * opens the sponsor URL on tap and queues a BannerTapped analytics event. It reads guideId and
 * productIdentifier from the hosting ContainerActivity and registers with the SponsorController
 * for that guide after inflation. Three flags (attached, activity resumed, drawer open) decide
 * whether the banner counts as shown. updateShowing notifies the controller only when their
 * combined value changes, so addShowing and removeShowing calls alternate.
 */
package com.sydato.android.app.activity.guide.container;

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
import com.sydato.android.feature.container.view.sponsor.CustomImageSwitcher;
import com.sydato.android.feature.container.view.sponsor.SponsorController;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class SponsorView extends CustomImageSwitcher implements AppThemeThemeable{
    
    private static final boolean DEFAULT_ASPECT_RATIO_ENABLED = false;
    private static final float DEFAULT_ASPECT_RATIO = 1.0f;
    /**
     * The default of 0 is MEASUREMENT_WIDTH, so height follows width unless the layout attribute
     * says otherwise.
     */
    private static final int DEFAULT_DOMINANT_MEASUREMENT = 0;
    
    /**
     * These are the values of dominantMeasurement that onMeasure handles; any other value makes it
     * measure the view as 0 by 0.
     */
    public static final int MEASUREMENT_WIDTH = 0;
    public static final int MEASUREMENT_HEIGHT = 1;
    
    private final long guideId;
    private final String productIdentifier;

    private final SponsorController controller;

    /**
     * The current Picasso target is kept here so the next setItem can cancel its request. The
     * field also keeps a strong reference to it while loading.
     */
    private Target target;

    private GuideSponsor item;
    
    private float aspectRatio;
    private boolean aspectRatioEnabled;
    private int dominantMeasurement;

    private boolean isAttached = false;
    private boolean isActivityResumed = false;
    private boolean isDrawerOpen = false;
    private boolean showing = false;
    
    /**
     * Follows the host activity's pause and resume, so the banner stops counting as shown while
     * the activity is paused.
     */
    private final ActivityDelegate activityDelegate = new ActivityDelegate.Observer() {
        @Override public void onPause() {
            isActivityResumed = false;
            updateShowing();
        }

        @Override public void onResume() {
            isActivityResumed = true;
            updateShowing();
        }
    };

    private final OnClickListener clickListener = new OnClickListener() {
        @Override public void onClick(View view) {
            // A tap without an item or URL does nothing and logs nothing.
            if (item == null || TextUtils.isEmpty(item.getUrl())) {
                return;
            }
            launchUrl(item.getUrl());

            // launchUrl catches launch failures, so the event is queued even when the URL could
            // not be opened.
            AnalyticsTrackerUtil.enqueueTrackingEvent(
                    new TrackerEventBuilder()
                            .setEvent("BannerTapped")
                            .addProperty("sponsor_id", item.getId())
                            .addProperty("guide_id", guideId)
                            .build(),
                    GlobalsUtil.GUIDE_OWNER_ID);
        }
    };

    public SponsorView(Context context) {
        this(context, null);
    }

    public SponsorView(Context context, AttributeSet attrs) {
        super(context, attrs);
         // The context must resolve to a ContainerActivity; findActivity unwraps it, and the cast
         // throws for any other host.
         ContainerActivity activity = (ContainerActivity) FragmentComponentManager.findActivity(context);
         guideId = activity.guideId;
         productIdentifier = activity.productIdentifier;
        
        // On layouts without a drawer (has_drawer false), this flag starts true, so only attach
        // and resume decide showing; otherwise it waits for setDrawerOpen.
        isDrawerOpen = !context.getResources().getBoolean(R.bool.has_drawer);        
        controller = SponsorController.get(guideId);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        aspectRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_aspectRatio, DEFAULT_ASPECT_RATIO);
        aspectRatioEnabled = typedArray.getBoolean(R.styleable.AspectRatioImageView_aspectRatioEnabled, DEFAULT_ASPECT_RATIO_ENABLED);
        dominantMeasurement  = typedArray.getInt(R.styleable.AspectRatioImageView_dominantMeasurement, DEFAULT_DOMINANT_MEASUREMENT);
        typedArray.recycle();
        // These calls override the styled aspectRatio values. The ratio is forced on at
        // 0.18333334, so with width dominant a 600 px wide banner measures 110 px high.
        setAspectRatioEnabled(true);
        setAspectRatio(0.18333334f);

        setOnClickListener(clickListener);

        // The drawer background color is shifted by 0.08 for the banner; applyTheme repeats this
        // with the theme's DRAWER_BGD color.
        setBackgroundColor(processBackgroundColor(AppThemeUtil.getColor(context, R.color.drawer_bgd)));
    }

    private void launchUrl(String url) {
        try {
            // Any exception from the launcher is turned into a long toast with the "not supported"
            // text.
            UriLauncher.launch(url, getContext());

        } catch (Exception e) {
            Toast.makeText(getContext(), Build.getStringModNotSupported(getContext()), Toast.LENGTH_LONG).show();
        }
    }

    @ColorInt
    private int processBackgroundColor(@ColorInt int backgroundColor) {
        return ColorUtil.lightenOrDarkenColorByAmount(backgroundColor, 0.08f, true);
    }

    private void updateShowing() {
        // Example: attached and resumed but with the drawer closed gives false; if showing was
        // already false, nothing is sent to the controller.
        final boolean isShowing = isAttached && isActivityResumed && isDrawerOpen;
        if (isShowing == showing) {
            return;
        }

        showing = isShowing;

        if (showing) {
            controller.addShowing();

        } else {
            controller.removeShowing();
        }
    }

     @Override
     public void applyTheme(AppTheme theme) {
         //Set background color for this view
         setBackgroundColor(processBackgroundColor(theme.get(ThemeColor.DRAWER_BGD)));
     }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In edit mode the activity lookup, observer registration and showing updates are all
        // skipped.
        if (isInEditMode()) {
            return;
        }

        ContainerActivity activity = (ContainerActivity) FragmentComponentManager.findActivity(getContext());
        activity.activityObservable.register(activityDelegate);

        // The resumed state is set to true here rather than queried; later changes arrive through
        // activityDelegate.
        isActivityResumed = true;
        isAttached = true;
        updateShowing();
    }

    @Override
    protected void onDetachedFromWindow() {
        ContainerActivity activity = (ContainerActivity) FragmentComponentManager.findActivity(getContext());
        activity.activityObservable.unregister(activityDelegate);

        super.onDetachedFromWindow();
        // Clearing isAttached makes updateShowing call removeShowing if the banner was counted as
        // shown.
        isAttached = false;
        updateShowing();
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // The controller gets the view only after inflation finishes; a view built only in code
        // never reaches this call.
        controller.addView(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size measured by the superclass with one derived from a single dominant
        // side.
        if (aspectRatioEnabled) {
            int newWidth = 0;
            int newHeight = 0;
            switch (dominantMeasurement) {
                case MEASUREMENT_WIDTH:
                    newWidth = getMeasuredWidth();
                    // The cast truncates: 601 × 0.18333334 ≈ 110.18 gives a height of 110.
                    newHeight = (int) (newWidth * aspectRatio);
                    break;
                case MEASUREMENT_HEIGHT:
                    newHeight = getMeasuredHeight();
                    newWidth = (int) (newHeight * aspectRatio);
                    break;
            }
            setMeasuredDimension(newWidth, newHeight);
        }
    }

    /**
     * Set aspect ratio used only when enabled through {@link #setAspectRatioEnabled(boolean)}
     * @param aspectRatio Factor applied to the dominant measurement to get the other one
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        if (this.aspectRatioEnabled) {
            requestLayout();
        }
    }

    /**
     * Unlike setAspectRatio, this always requests a layout, even when disabling.
     */
    public void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        requestLayout();
    }

    /**
     * The host calls this as the drawer opens or closes; the value feeds the third showing
     * condition.
     */
    public void setDrawerOpen(boolean isOpen) {
        isDrawerOpen = isOpen;
        updateShowing();
    }

    public void setItem(GuideSponsor item) {
        this.item = item;

        // A null item hides the view and returns before any image work.
        if (item == null) {
            setVisibility(View.GONE);
            return;

        } else {
            setVisibility(View.VISIBLE);
        }

        String baseName = item.getImage();
        File file = Persistence.BUNDLE_PERSISTENCE
                .get(guideId)
                .getImageAsFile(productIdentifier, baseName);
        
        // A missing file returns early, leaving the earlier image and content description in
        // place.
        if (file == null) {
            return;
        }

        // Cancelling the earlier request stops an older, slower load from delivering after this
        // one.
        if (target != null) {
            Picasso.with(getContext()).cancelRequest(target);
        }

        target = new Target(this, baseName);
        Picasso.with(getContext()).load(file).into(target);
        
        Uri uri = item.getUrl() == null ? null : Uri.parse(item.getUrl());
        // title is null when the URL is missing or has no such parameter.
        String title = uri == null ? null : uri.getQueryParameter("title");

        setContentDescription(getContext().getString(R.string.SPONSORED_BY, title));
    }
    /**
     * This Picasso target holds the view weakly and remembers which image name it requested, so
     * results for a collected view or a replaced item are dropped.
     */
    private static class Target implements com.squareup.picasso.Target {
        
        private final WeakReference<SponsorView> viewRef;
        
        private final String image;

        public Target(SponsorView view, String image) {
            viewRef = new WeakReference<>(view);
            this.image = image;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            SponsorView view = viewRef.get();
            if (view == null) {
                return;
            }

            // If the view's current item now has a different or null image, the bitmap is dropped.
            // If there is no item, the bitmap is still applied.
            if (view.item != null) {
                String image = view.item.getImage();
                if (image == null || !image.equals(this.image)) {
                    return;
                }
            }

            // Nothing is set when the switcher has no next view to show the bitmap in.
            if (view.getNextView() == null) {
                return;
            }

            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }
}
