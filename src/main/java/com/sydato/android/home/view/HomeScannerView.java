/*
 * Adds a close button (top start) and a flash toggle (top end) on top of a QR scanner view, and
 * handles its own scan results. Window insets push both buttons below the top system bar. In
 * portrait they also make the view's height the width plus that inset. An identity scan pauses
 * scanning behind a dialog. A scanned intent is tagged as a scan download when it carries guide
 * download extras, then launched after a ScanEndedEvent is posted. Showing and hiding fade the
 * view over 300 ms.
 */
package com.sydato.android.home.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.sydato.android.R;
import com.sydato.android.home.event.ScanEndedEvent;
import com.sydato.android.home.guide_download.model.DownloadExtras;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.qrscanner.QRScannerView;
import com.sydato.models.scanning.IdentityScanResult;
import com.sydato.ui.ui.animation.EmptyAnimatorListener;
import com.sydato.ui.util.DrawableUtil;

import kotlin.Unit;

/**
 * Customizes the QR scanner view with close and flash controls.
 */
public class HomeScannerView extends QRScannerView implements QRScannerView.Listener {

    private ImageView close;
    private ImageView flash;
    /**
     * Top system-window inset in pixels, 0 until the insets listener first runs;
     * createImageViewParams reads it for the buttons' top margin and onMeasure reads it for the
     * portrait height.
     */
    private int insetTop = 0;

    public HomeScannerView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // create & customize the controls
        close = createImageView(context, R.drawable.ic_cancel_24, Gravity.START);
        close.setContentDescription(getResources().getString(R.string.CLOSE));
        close.setOnClickListener(view -> onCloseClicked());

        flash = createImageView(context, R.drawable.ic_flash_24, Gravity.END);
        flash.setContentDescription(getResources().getString(R.string.ENABLE_FLASH));
        flash.setOnClickListener(view -> toggleFlash());

        // add our custom views
        addView(close);
        addView(flash);

        // setup the listener
        setListener(this);

        // On each insets dispatch both buttons get fresh layout params. insetTop must be assigned
        // first because createImageViewParams reads the field. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(
                this,
                (view1, insets) -> {
                    insetTop = insets.getSystemWindowInsetTop();
                    close.setLayoutParams(createImageViewParams(Gravity.START));
                    flash.setLayoutParams(createImageViewParams(Gravity.END));
                    setInsetTop(insetTop);
                    return insets;
                }
        );
    }

    /**
     * Builds a round ripple button with the icon tinted white and centred without scaling, padded
     * equally on all sides; the gravity picks the start or end edge.
     */
    private AppCompatImageView createImageView(final Context context, @DrawableRes int image, int gravity) {
        final AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setBackgroundResource(R.drawable.ripple_round);
        imageView.setImageDrawable(DrawableUtil.tintColorInt(context, image, Color.WHITE));

        imageView.setLayoutParams(createImageViewParams(gravity));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        final int padding = getResources().getDimensionPixelSize(R.dimen.app_home_action_strip_button_padding);
        imageView.setPadding(padding, padding, padding, padding);
        return imageView;
    }

    /**
     * Square params pinned to the top edge, with a top margin of insetTop plus the button margin:
     * a 24 px inset and an 8 px margin give 32 px, while the other three margins stay 8 px.
     */
    private FrameLayout.LayoutParams createImageViewParams(int gravity) {
        int size = getResources().getDimensionPixelSize(R.dimen.home_scanner_view_button_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.home_scanner_view_button_padding);

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = gravity | Gravity.TOP;
        params.topMargin = insetTop + margin;
        params.bottomMargin = margin;
        params.leftMargin = margin;
        params.rightMargin = margin;
        return params;
    }

    /**
     * Only posts the event; this method does not stop the camera or hide the view itself.
     */
    protected void onCloseClicked() {
        // signal that scanning has ended
        new ScanEndedEvent().post();
    }

    @Override
    public void onIdentityScanned(IdentityScanResult payload) {
        // Scanning stays off while the dialog is open; the dialog's callback turns it back on 500
        // ms later.
        setScanning(false);

        new IdentityScanOutsideGuideDialogBuilder(getContext(), () -> postDelayed(() -> setScanning(true), 500)).show();
    }

    protected void onIntentFound(Intent intent) {
        String fetchGuideDownloadExtrasKey = FetchGuideDetailsActivity.Companion.getDownloadExtrasKey();
        // Intents without the download extras key pass through untouched.
        if (intent.hasExtra(fetchGuideDownloadExtrasKey)) {
            DownloadExtras downloadExtras = intent.getParcelableExtra(fetchGuideDownloadExtrasKey);
            // Replaces the stored extras with a copy whose download method is "scan".
            intent.putExtra(fetchGuideDownloadExtrasKey, downloadExtras.buildUpon().downloadMethod("scan").build());
        }

        // The end-of-scan event is posted before the new activity starts.
        new ScanEndedEvent().post();
        getContext().startActivity(intent);
    }

    @Override
    public void onIntentScanned(Intent intent) {
        // Scanning stops before the intent is handed off, so the scanner does not keep reading
        // while the activity launches.
        setScanning(false);
        onIntentFound(intent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Landscape (width strictly greater than height) is measured as given; equal sizes take
        // the portrait branch.
        if(MeasureSpec.getSize(widthMeasureSpec) > MeasureSpec.getSize(heightMeasureSpec)){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // In portrait, the height becomes the width plus the top inset.
            final int inset = MeasureSpec.getSize(widthMeasureSpec) + this.insetTop;

            final int newWidthMeasureSpec = widthMeasureSpec;
            // The parent's height spec is ignored: a 1080 px width with a 63 px inset forces an
            // exact height of 1143 px.
            final int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(inset, MeasureSpec.EXACTLY);

            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
        }
    }

    @Override
    public void setVisibility(final int visibility) {
        // Repeating the current visibility does nothing, so no fade restarts.
        if(visibility != getVisibility()) {
            if(visibility == View.VISIBLE) {
                // Alpha drops to 0 before the view is shown, so it fades in from transparent; the
                // end listener pins alpha at exactly 1.
                setAlpha(0);
                super.setVisibility(visibility);
                animate()
                    .alpha(1.0f)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new EmptyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setAlpha(1.0f);
                        }
                    })
                    .start();
            } else {
                // When hiding, the view stays visible while fading from 1 to 0, and the requested
                // INVISIBLE or GONE is applied only when the animation ends. Until then
                // getVisibility still reports the old value.
                setAlpha(1.0f);
                animate()
                    .alpha(0.0f)
                    .setDuration(300)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new EmptyAnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setAlpha(0);
                            // Calls the base implementation directly, so this override's animation
                            // is not triggered again.
                            HomeScannerView.super.setVisibility(visibility);
                        }
                    })
                    .start();
            }
        }
    }

    @Override
    public void startCamera() {
        super.startCamera();
        // Once the camera runs, the flash button shows only if the device reports a flash and is
        // otherwise GONE; the callback returns Unit because it is a Kotlin function type.
        deviceHasFlash(given -> {
            flash.setVisibility(given ? VISIBLE : GONE);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void toggleFlash() {
        // The base toggles first, so getFlash already reflects the new state: with the flash on,
        // the description offers to disable it, and with it off, to enable it.
        super.toggleFlash();

        // toggle the accessibility description always
        flash.setContentDescription(
                getResources().getString(
                        getFlash() ? R.string.DISABLE_FLASH : R.string.ENABLE_FLASH
                )
        );
    }
}
