/*
 * Shows a tour's stops as a vertical column of numbered text rows, built anew from a list of names
 * on each call.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;

import java.util.List;

/** The overview's numbered list of the tour's stops. */
public class TourOverviewStopsView extends LinearLayout {
    public TourOverviewStopsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setStops(List<String> stopNames) {
        // Clearing first makes a repeated call replace the rows rather than add to them; an empty
        // list leaves the view empty.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < stopNames.size(); i++) {
            TextView row = (TextView) inflater.inflate(R.layout.view_tour_overview_stop, this, false);
            // Numbers start at 1: ["Castle", "Bridge"] gives rows numbered 1 and 2.
            row.setText(getContext().getString(R.string.TOUR_STOP_ROW, i + 1, stopNames.get(i)));
            addView(row);
        }
    }
}
