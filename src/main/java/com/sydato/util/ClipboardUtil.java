/*
 * Puts plain text on the system clipboard under a label and can confirm it with a short toast.
 * When no clipboard service is available, nothing is copied and no toast appears.
 */
package com.sydato.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

/**
 * Copies text to the system clipboard.
 */
public class ClipboardUtil {

    /**
     * Copies without telling the user.
     */
    public static void copyText(Context context, String label, String text) {
        copyText(context, label, text, false);
    }

    /**
     * With showToast the user is told that the text was copied.
     */
    public static void copyText(Context context, String label, String text, boolean showToast) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // The label describes the clip to the user; only the text is the content.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        if (showToast) {
            Toast.makeText(context, R.string.COPIED_TO_CLIPBOARD, Toast.LENGTH_SHORT).show();
        }
    }
}
