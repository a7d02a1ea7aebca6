/*
 * A one-button alert dialog fragment whose show and dismiss are both guarded by isAdded.
 */
package com.sydato.android.app.activity.tour;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sydato.android.R;

/** Tells how to listen without a headset: hold the phone to the ear. */
public class TourListenTutorialDialogFragment extends DialogFragment {
    /**
     * Tag under which the dialog is added to the fragment manager.
     */
    private static final String TAG = "TourListenTutorial";

    public static TourListenTutorialDialogFragment newInstance() {
        return new TourListenTutorialDialogFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener, so it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.TOUR_LISTEN_TUTORIAL_TITLE)
                .setMessage(R.string.TOUR_LISTEN_TUTORIAL_MESSAGE)
                .setPositiveButton(R.string.OK, null)
                .create();
    }

    public void show(FragmentActivity activity) {
        // Skips showing when this instance is already added, so a second call does not add it
        // twice.
        if (!isAdded()) {
            show(activity.getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a fragment that is not added does nothing.
        if (isAdded()) {
            super.dismiss();
        }
    }
}
