/*
 * Shows how far the user has got through a tour as a progress ring, with the count also set as the
 * view's content description. The guide's product identifier and id come from the hosting
 * activity's intent, and the id selects which TourPersistence is used. Callers pass the current
 * stop to refresh and pick a colour scheme with themeForEnroute or themeForStop.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.ColorUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

public class TourProgressIndicatorView extends FrameLayout {

    private final ObservableActivity activity;
    private final TourPersistence tourPersistence;
    private final TourPreferences tourPreferences;

    /**
     * Stays 0 when the intent carries no usable guide.
     */
    private long guideId = 0;
    private String productIdentifier;

    private ProgressBar progressRing;
    private ImageView progressIcon;
    private ImageView backgroundCircle;

    public TourProgressIndicatorView(Context context) {
        this(context, null);
    }

    public TourProgressIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourProgressIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor there is no activity or persistence, so all three are left null.
        if (isInEditMode()) {
            activity = null;
            tourPersistence = null;
            tourPreferences = null;
            return;
        }

        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Must run before the persistence lookup, which needs the guideId read from the intent.
        extractIntentExtras();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
    }

    private void extractIntentExtras() {
        if (activity.getIntent() == null) {
            return;
        }

        Bundle extras = activity.getIntent().getExtras();

        if (extras != null) {
            // Any RuntimeException from reading the extras is printed and dropped, leaving guideId
            // 0 and productIdentifier unset.
            try {
                GuideParams params = new GuideParams(extras);
                Guide guide = params.getGuide();
                productIdentifier = guide != null ? params.getGuide().getProductIdentifier() : "";
                guideId = guide != null ? guide.getGuideId() : 0;
            } catch (RuntimeException r) {
                // ignore
                r.printStackTrace();
            }
        }
    }

    private boolean isEnrouteToNextStop(GuideTourStop stop) {
        return tourPreferences.isEnrouteToStop(productIdentifier, stop.getTourId());
    }

    /**
     * Progress counts reached stops: rank 2 of 5 gives 2/5 while en route to it and 3/5 once
     * there. A missing rank starts at -1, so it shows 0 if arrived. A null stop leaves the ring
     * unchanged.
     */
    private void setTourProgress(GuideTourStop stop) {
        if (stop != null) {
            List<GuideTourStop> stops = tourPersistence.getTourStops(stop.getTourId());

            int stopPosition = stop.getRank() != null ? stop.getRank() : -1;
            boolean isEnrouteToNextStop = isEnrouteToNextStop(stop);
            if (!isEnrouteToNextStop) {
                stopPosition = stopPosition + 1;
            }
            progressRing.setMax(stops.size());
            progressRing.setProgress(stopPosition);
            setContentDescription(getContext().getString(R.string.TOUR_PROGRESS, stopPosition, stops.size()));
        }
    }

    /**
     * The ring and icons are null until inflation finishes, so refresh and the theme methods must
     * not be called before this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressRing = (ProgressBar) findViewById(R.id.progressRing);
        progressIcon = (ImageView) findViewById(R.id.progressIcon);
        backgroundCircle = (ImageView) findViewById(R.id.backgroundCircle);
    }

    public void refresh(GuideTourStop stop) {
        setTourProgress(stop);
    }

    /**
     * Colours the ring and icon with the navbar colour, a faded track at 0.55 alpha, and hides the
     * dark backing circle.
     */
    public void themeForEnroute() {
        int color = AppThemeUtil.getColor(getContext(), R.color.navbar_icon_primary);
        int tintColor = ColorUtil.adjustAlpha(color, 0.55f);
        progressRing.setProgressTintList(ColorStateList.valueOf(color));
        progressRing.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        progressIcon.setColorFilter(color);
        backgroundCircle.setVisibility(GONE);
    }

    /**
     * White ring and icon over a dark circle at 0.7 alpha. The circle's visibility is not touched,
     * so after themeForEnroute it stays hidden.
     */
    public void themeForStop() {
        int blackColor = AppThemeUtil.getColor(getContext(), R.color.black);
        int color = AppThemeUtil.getColor(getContext(), R.color.white);

        int progressBgColor = ColorUtil.adjustAlpha(color, 0.4f);
        int iconTintColor = ColorUtil.adjustAlpha(color, 0.9f);
        int backgroundCircleColor = ColorUtil.adjustAlpha(blackColor, 0.7f);

        progressRing.setProgressTintList(ColorStateList.valueOf(color));
        progressRing.setBackgroundTintList(ColorStateList.valueOf(progressBgColor));
        progressIcon.setImageTintList(ColorStateList.valueOf(iconTintColor));
        backgroundCircle.setBackgroundTintList(ColorStateList.valueOf(backgroundCircleColor));
    }
}
