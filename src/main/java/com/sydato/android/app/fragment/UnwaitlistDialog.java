/*
 * Builds, but does not show, a confirmation dialog. Leave waitlist and Cancel each pass the dialog
 * to the listener's onPositive or onNegative. A cancel by the back key reaches neither method. The
 * listener must not be null, because both handlers call it without a check.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;

/**
 * Asks before leaving the waitlist of a full limited session; the listener gets the answer.
 */
public class UnwaitlistDialog {

    public interface Listener {
        void onNegative(DialogInterface dialog);

        void onPositive(DialogInterface dialog);
    }

    /**
     * The dialog handed back is the one whose button was tapped, so the listener can act on it
     * directly.
     */
    public static AlertDialog create(Context context, Listener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.UNWAITLIST_DIALOG_TITLE)
                .setMessage(R.string.UNWAITLIST_DIALOG_MESSAGE)
                .setPositiveButton(R.string.LEAVE_WAITLIST, (dialog, which) -> listener.onPositive(dialog))
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> listener.onNegative(dialog))
                .create();
    }
}
