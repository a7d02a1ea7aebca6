/*
 * Wraps an AlertDialog that warns before logging out of invite-only content. The constructor
 * builds the dialog right away, with caller-supplied log out and cancel listeners, and picks the
 * message through getMessage. show() displays that same dialog.
 */
package com.sydato.android.feature.edit_settings.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.util.GlobalsUtil;

public class LogoutWarningDialogBuilder {
    private AlertDialog dialog;

    public LogoutWarningDialogBuilder(Context context, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.INVITE_ONLY_GUIDE_LOGOUT_WARNING_DIALOG_TITLE)
                .setMessage(getMessage(context))
                .setPositiveButton(R.string.LOG_OUT, positiveClickListener)
                .setNegativeButton(R.string.CANCEL, negativeClickListener)
                .create();
    }

    @StringRes
    private int getMessage(Context context) {
        // Checked in order: a standalone build gets the app message, then a non-null
        // GlobalsUtil.GUIDE gets the in-guide message, and anything else gets the outside-guides
        // message.
        if (Build.isStandalone(context)) {
            return R.string.INVITE_ONLY_APP_LOGOUT_WARNING_DIALOG_MESSAGE;
        } else if (GlobalsUtil.GUIDE != null) {
            return R.string.INVITE_ONLY_GUIDE_LOGOUT_WARNING_DIALOG_MESSAGE;
        }
        return R.string.INVITE_ONLY_GUIDE_LOGOUT_WARNING_DIALOG_MESSAGE_OUTSIDE_GUIDES;
    }

    public void show() {
        dialog.show();
    }
}
