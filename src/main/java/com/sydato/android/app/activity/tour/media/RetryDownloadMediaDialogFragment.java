/*
 * A dialog fragment that asks whether to retry a failed audio download and passes the answer to a
 * listener. The caller creates it with newInstance and calls setActionClickListener. The listener
 * must be set before either button is tapped, because both handlers call it without a null check.
 * The caller then shows it with show(Activity), which needs a FragmentActivity. Both show and
 * dismiss check isAdded first, so calling either twice does nothing the second time.
 */
package com.sydato.android.app.activity.tour.media;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sydato.android.R;

/** Offers to try the audio download again after it failed. */
public class RetryDownloadMediaDialogFragment extends DialogFragment {
    /**
     * Tag under which the fragment manager holds the dialog.
     */
    private static final String TAG = "RetryDownloadMedia";

    public interface ActionClickListener {
        void onNegative();

        void onPositive();
    }

    private ActionClickListener listener;

    public static RetryDownloadMediaDialogFragment newInstance() {
        return new RetryDownloadMediaDialogFragment();
    }

    public void setActionClickListener(ActionClickListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is cast, so it must be a FragmentActivity. While the dialog is already added
     * this does nothing, so a second call does not stack a second dialog.
     */
    public void show(Activity activity) {
        if (!isAdded()) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.DOWNLOAD_FAILED)
                .setMessage(R.string.AUDIO_DOWNLOAD_FAILED_MESSAGE)
                .setPositiveButton(R.string.RETRY, (d, which) -> listener.onPositive())
                .setNegativeButton(R.string.CANCEL, (d, which) -> listener.onNegative())
                .create();
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that was never shown or is already gone does nothing.
        if (isAdded()) {
            super.dismiss();
        }
    }
}
