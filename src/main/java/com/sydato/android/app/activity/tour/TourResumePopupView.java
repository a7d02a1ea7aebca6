/*
 * A popup below an anchor view that offers to resume a started tour or to begin it again. bind
 * fills in the resume label and wires both buttons, and show then drops the popup below the
 * anchor. Each button closes the popup before it runs the caller's listener. The activity is used
 * only to get the inflater.
 */
package com.sydato.android.app.activity.tour;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTourMediaTrack;

import java.util.List;

/** The overview's choice for a started tour: resume at the saved stop, or begin again. */
public class TourResumePopupView extends PopupWindow {
    private final View anchor;
    private final TourPreferences tourPreferences;
    private final String productIdentifier;
    private final TextView resumeButton;
    private final View beginButton;

    public TourResumePopupView(View anchor, ObservableActivity activity, TourPreferences tourPreferences,
                               String productIdentifier, long guideId) {
        super(LayoutInflater.from(activity).inflate(R.layout.view_tour_resume_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.anchor = anchor;
        this.tourPreferences = tourPreferences;
        this.productIdentifier = productIdentifier;
        resumeButton = getContentView().findViewById(R.id.resumeButton);
        beginButton = getContentView().findViewById(R.id.beginButton);
    }

    public void bind(String stopRankLabel, List<GuideTourMediaTrack> tracks, View.OnClickListener resumeListener,
                     View.OnClickListener beginListener) {
        String label = anchor.getContext().getString(R.string.RESUME_AT_STOP, stopRankLabel);
        // The saved track is named only when there is more than one track. Its id is read for this
        // product and for the tour of the first track, and its title is appended, as in "…
        // (English)"; if no track has that id, the label stays plain.
        if (tracks != null && tracks.size() > 1 && !tracks.isEmpty()) {
            long trackId = tourPreferences.getCurrentMediaTrack(productIdentifier, tracks.get(0).getTourId());
            for (GuideTourMediaTrack track : tracks) {
                if (track.getId() == trackId) {
                    label = label + " (" + track.getTitle() + ")";
                }
            }
        }
        resumeButton.setText(label);
        resumeButton.setOnClickListener(v -> {
            // Dismissing first means the popup is gone before the listener opens anything else.
            dismiss();
            resumeListener.onClick(v);
        });
        beginButton.setOnClickListener(v -> {
            dismiss();
            beginListener.onClick(v);
        });
    }

    public void show() {
        showAsDropDown(anchor);
    }
}
