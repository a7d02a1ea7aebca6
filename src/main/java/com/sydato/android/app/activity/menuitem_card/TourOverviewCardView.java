/*
 * Card variant that summarises one tour of the guide: a headline, a subtext, a duration label, and
 * an action button. The button reads "view details" or "resume" depending on the saved stop
 * position. The tour is chosen from the card URL's "id" parameter, then from the menu item URL's
 * "id" parameter, and otherwise is the guide's first tour. The card registers with the activity's
 * lifecycle observable when constructed, so that the button label is refreshed on every resume,
 * and unregisters when detached. Taps on the card body are suppressed; only the action button
 * navigates, or the whole card in the low-detail display type.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourOverviewLabelCalculator;
import com.sydato.android.app.activity.tour.TourOverviewMapView;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.util.Util;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Collections;
import java.util.List;

public class TourOverviewCardView extends MenuItemCardView {

    private final TourPersistence tourPersistence;
    private final TourPreferences tourPreferences;
    /**
     * Set as a side effect of getTour, then reused by isBeginningTour so the label refers to the
     * same tour.
     */
    private long tourId;
    private final String ID = "id";
    private final ObservableActivity activity;
    /**
     * This field is distinct from the base class's private cardView, although both are looked up
     * by R.id.cardView.
     */
    private CardView cardView;

    private ImageView iconView;
    private TourOverviewMapView mapView;
    private TextView headlineView;
    private TextView subtextView;
    private TextView actionButton;
    private TextView durationView;

    private View highDetailView;
    private View lowDetailView;
    private Bundle savedInstanceState;

    public TourOverviewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Paired with the unregister call in onDetachedFromWindow.
        activity.activityObservable.register(activityObserver);
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
    }

    /**
     * A positive id loads that tour and records it in tourId. Zero or a negative id falls back to
     * the first stored tour and records its id. When no tours exist, or tourPersistence is null,
     * it returns null and leaves tourId unchanged.
     */
    private GuideTour getTour(long id) {
        GuideTour result;
        if (id > 0) {
            tourId = id;
            result = tourPersistence.getGuideTour(id);
        } else {
            List<GuideTour> tours = tourPersistence != null ? tourPersistence.getGuideTours() : Collections.<GuideTour>emptyList();
            if (tours.isEmpty()) {
                result = null;
            } else {
                tourId = tours.get(0).getId();
                result = tours.get(0);
            }
        }
        return result;
    }

    /**
     * Overriding the hook makes the base class's card click do nothing here.
     */
    @Override
    protected void onCardClick() {
        // Do nothing
    }

    /**
     * Returns 0 when there is no card or menu item, or when the URL's "id" is missing or not
     * numeric. A missing parameter gives null, and Long.valueOf(null) throws the
     * NumberFormatException that is caught here.
     */
    private long getTourId() {
        GuideMenuItem tourMenuItem =  Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getItem(card != null ? card.getId() : 0);
        long id = 0;
        if (tourMenuItem != null) {
            String tourIdStr = getMenuItemParameter(tourMenuItem, ID);
            try {
                id = Long.valueOf(tourIdStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    /**
     * A negative stored stop position counts as not yet started. For example, -1 gives true, while
     * 3.0 gives false. With no tour it gives false, so the button shows "resume".
     */
    private boolean isBeginningTour() {
        boolean result;
        GuideTour tour = getTour(tourId);
        if (tour != null) {
            float position = tourPreferences.getCurrentStopPosition(productIdentifier, tour.getId());
            result = position < 0;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Navigates to the menu item behind this card. Launching the item's URL records the launch.
     */
    private void navigateToTourOverview() {
        if (card != null) {
            GuideMenuItem tourMenuItem = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getItem(card.getId());
            if (tourMenuItem != null && !TextUtils.isEmpty(tourMenuItem.getUrl())) {
                navigateToMenuItem(tourMenuItem.getId(), tourMenuItem.getUrl(), tourMenuItem.getName());
            }
        }
    }

    /**
     * Called on inflate and on every activity resume, so returning from a tour updates the label.
     */
    private void setActionButtonLabel() {
        boolean beginning = isBeginningTour();
        actionButton.setText(beginning ?
                R.string.VIEW_TOUR_DETAILS : R.string.RESUME_TOUR);
    }

    /**
     * The label is computed from this tour's stops. Nothing is set when tourPersistence is null.
     */
    private void setDuration(GuideTour guideTour) {
        if ( tourPersistence != null ) {
            TourOverviewLabelCalculator calculator = new TourOverviewLabelCalculator(getContext(), tourPersistence, productIdentifier, tourPersistence.getTourStops(guideTour.getId()) );
            String duration = calculator.getLabel();
            durationView.setText(duration);
        }
    }

    /**
     * An empty headline leaves the inflated text in place.
     */
    private void setHeadlineText(GuideTour guideTour) {
        String headline = guideTour.getHeadline();
        if (!TextUtils.isEmpty(headline)) {
            headlineView.setText(headline);
        }
    }

    private void setMapView() {
        boolean isPlayServiceAvailable = Util.isGooglePlayServicesAvailable(this.getContext());
        mapView.setVisibility(isPlayServiceAvailable ? VISIBLE : GONE);
        mapView.setClickable(false);
    }

    /**
     * When there is no description, it uses the formatted TOUR_OVERVIEW_CARD_SUBTEXT with the tour
     * name.
     */
    private void setSubText(GuideTour guideTour) {
        String headlineDescription = guideTour.getHeadlineDescription();
        if (!TextUtils.isEmpty(headlineDescription)) {
            subtextView.setText(headlineDescription);
        } else {
            subtextView.setText(getContext().getString(R.string.TOUR_OVERVIEW_CARD_SUBTEXT, guideTour.getName()));
        }
    }

    private OnClickListener actionClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            navigateToTourOverview();
        }
    };

    /**
     * Apart from calling super, only onPostCreate and onResume add behavior.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            TourOverviewCardView.this.savedInstanceState = savedInstanceState;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Refreshes the label so it matches progress made while the activity was paused.
            setActionButtonLabel();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        activity.activityObservable.unregister(activityObserver);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardView = (CardView) findViewById(R.id.cardView);
        iconView = (ImageView)findViewById(R.id.iconView);
        mapView = (TourOverviewMapView)findViewById(R.id.mapView);
        headlineView = (TextView) findViewById(R.id.title);
        subtextView = (TextView) findViewById(R.id.subtext);
        actionButton = (TextView) findViewById(R.id.actionButton);
        durationView = (TextView) findViewById(R.id.durationView);
        highDetailView = findViewById(R.id.highDetailView);
        lowDetailView = findViewById(R.id.lowDetailView);
        // Runs after super.onFinishInflate, which has already given the base card view its own
        // listener.
        actionButton.setOnClickListener(actionClickListener);
        // setItem has not run yet at this point, so tourId is usually 0 and the label reflects the
        // guide's first tour.
        setActionButtonLabel();
    }

    @Override
    public void setItem(MenuItemCard item) {
        if (item != null) {
            super.setItem(item);
            card = item;
            Uri uri = Uri.parse(card.getUrl());
            String id = uri.getQueryParameter("id");
            // For example, a card URL with "?id=7" uses tour 7. Without the parameter, the id
            // comes from getTourId, and that can be 0, meaning the first tour.
            long tourId =TextUtils.isEmpty(id) ? getTourId() : Long.parseLong(uri.getQueryParameter("id"));
            GuideTour guideTour = getTour(tourId);
            if (guideTour != null) {
                setHeadlineText(guideTour);
                setSubText(guideTour);
                setDuration(guideTour);
            }

            // The map is hidden for every item, whatever the display type.
            mapView.setVisibility( View.GONE );

            // In the low display type, the action button and duration are hidden, the detail
            // layouts are swapped, and the whole card triggers navigation. The high type keeps the
            // layout as inflated.
            if (!item.isDisplayTypeHigh()) {
                actionButton.setVisibility(GONE);
                durationView.setVisibility(GONE);

                highDetailView.setVisibility(GONE);
                lowDetailView.setVisibility(VISIBLE);
                cardView.setOnClickListener(actionClickListener);
            }
        }
    }

}
