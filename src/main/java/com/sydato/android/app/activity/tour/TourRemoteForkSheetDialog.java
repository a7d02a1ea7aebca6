/*
 * A bottom sheet with two buttons, one for taking the tour on site and one for following it from
 * afar; the caller attaches the action of each.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sydato.android.R;

/** Asks how a new tour is taken: here, walking to each stop, or from afar. */
public class TourRemoteForkSheetDialog extends BottomSheetDialog {
    public TourRemoteForkSheetDialog(Context context) {
        super(context);
        setContentView(R.layout.view_tour_remote_fork);
    }

    public void setIsLocalClickListener(View.OnClickListener listener) {
        // The content is set in the constructor, so the buttons can be found as soon as the dialog
        // exists.
        findViewById(R.id.localButton).setOnClickListener(listener);
    }

    public void setIsRemoteClickListener(View.OnClickListener listener) {
        findViewById(R.id.remoteButton).setOnClickListener(listener);
    }
}
