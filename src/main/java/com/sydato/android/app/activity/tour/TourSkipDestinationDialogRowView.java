/*
 * A row in the skip dialog's list. It shows a stop's number and name, and a tap asks for
 * confirmation and then skips the tour to that stop through TourSkipToStopActivity. The guide is
 * read from the extras of the activity that holds the row, and the stop is the one from the last
 * bindObject.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.bindableadapter.Bindable;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guideset.guide.Guide;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/** A stop in the skip dialog's list; tapping it asks to skip there. */
public class TourSkipDestinationDialogRowView extends LinearLayout implements Bindable<GuideTourStop> {
    private TextView nameView;
    private GuideTourStop stop;

    public TourSkipDestinationDialogRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> confirmSkip());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // nameView exists only after inflation, so bindObject must not run before this.
        nameView = findViewById(R.id.name);
    }

    @Override
    public void bindObject(GuideTourStop stop) {
        this.stop = stop;
        // Ranks count from 0 and rows from 1; a stop without a rank shows as 0.
        int rank = stop.getRank() != null ? stop.getRank() + 1 : 0;
        nameView.setText(getContext().getString(R.string.TOUR_STOP_ROW, rank, stop.getName()));
    }

    private void confirmSkip() {
        Activity activity = (Activity) FragmentComponentManager.findActivity(getContext());
        Guide guide = new GuideParams(activity.getIntent().getExtras()).getGuide();
        // A tap before any bind, or in an activity whose extras carry no guide, does nothing.
        if (guide == null || stop == null) {
            return;
        }
        new TourSkipConfirmationDialog(activity).showDialog(stop,
                (dialog, which) -> TourSkipToStopActivity.Companion.skipToStop(activity, guide.getProductIdentifier(), stop));
    }
}
