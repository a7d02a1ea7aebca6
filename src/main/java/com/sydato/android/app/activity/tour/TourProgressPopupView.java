/*
 * A popup below an anchor view that shows the user's place in the tour and the time still ahead.
 * refresh reads the tour's stops from the guide's TourPersistence, puts the stop's number and the
 * stop count in one label, and asks TourOverviewLabelCalculator for a time label covering the
 * stops from the current one on. Call refresh before show so the labels match the current stop; in
 * a remote tour the time label is hidden.
 */
package com.sydato.android.app.activity.tour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourStop;

/** The progress indicator's popup: which stop of how many, and the time left (walking and audio). */
public class TourProgressPopupView extends PopupWindow {
    private final View anchor;
    private final String productIdentifier;
    private final TourPersistence tourPersistence;
    private final boolean isRemote;
    private final TextView progressLabel;
    private final TextView timeLabel;

    public TourProgressPopupView(View anchor, ObservableActivity activity, String productIdentifier, long guideId,
                                 boolean isRemote) {
        super(LayoutInflater.from(activity).inflate(R.layout.view_tour_progress_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        this.productIdentifier = productIdentifier;
        this.isRemote = isRemote;
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        progressLabel = getContentView().findViewById(R.id.progressLabel);
        timeLabel = getContentView().findViewById(R.id.timeLabel);
    }

    public void refresh(GuideTourStop stop) {
        if (stop == null) {
            return;
        }
        java.util.List<GuideTourStop> stops = tourPersistence.getTourStops(stop.getTourId());
        // Ranks count from 0 and the label from 1; a stop without a rank shows as 0.
        int position = stop.getRank() != null ? stop.getRank() + 1 : 0;
        progressLabel.setText(anchor.getContext().getString(R.string.TOUR_PROGRESS, position, stops.size()));
        // Clamped so the sublist is always valid: rank 2 of 5 stops gives position 3 and the stops
        // at indexes 2 to 4; no rank gives position 0 and all stops; a rank past the end gives an
        // empty list.
        java.util.List<GuideTourStop> remaining = stops.subList(Math.max(0, Math.min(position - 1, stops.size())), stops.size());
        String label = new TourOverviewLabelCalculator(anchor.getContext(), tourPersistence, productIdentifier, remaining).getLabel();
        timeLabel.setText(label);
        timeLabel.setVisibility(isRemote ? View.GONE : View.VISIBLE);
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
