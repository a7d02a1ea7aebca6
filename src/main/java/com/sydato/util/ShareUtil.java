/*
 * Builds an ACTION_SEND intent with a subject and text, attaches the image as a stream when one is
 * given, and starts it through a system chooser. The chooser gets FLAG_ACTIVITY_NEW_TASK, so any
 * Context can start it, not only an activity.
 */
package com.sydato.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.StringRes;

/**
 * Hands text, and optionally an image, to the system share sheet.
 */
public class ShareUtil {

    /**
     * The chooser title is the string resource formatted with the subject.
     */
    public static void share(Context context, @StringRes int chooserTitle, String subject, String text, Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (imageUri != null) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // Lets the app that receives the share read the image uri without holding its own
            // permission for it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, context.getString(chooserTitle, subject));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
