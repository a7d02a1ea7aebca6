/*
 * Acts on a broadcast only when its action is RETRY and its extras still hold a file path. It then
 * starts a new PhotoUploadTask with those same extras and ignores any other broadcast.
 */
package com.sydato.android.feature.photos.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A tap on a failed upload's notification (PhotoUploadTask's retry broadcast, RETRY): uploads the
 * photo again from the failed task's bundle, in the same notification.
 */
public class PhotoUploadRetryReceiver extends BroadcastReceiver {

    public static final String RETRY = "com.google.android.app.receiver.PhotoUploadRetryReceiver.RETRY";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A successful upload clears the bundle it leaves behind: there is nothing to retry then.
        if (RETRY.equals(intent.getAction()) && extras != null && extras.containsKey(PhotoUploadTask.FILE_PATH)) {
            // The application context outlives onReceive, unlike the receiver's own context.
            new PhotoUploadTask(context.getApplicationContext(), extras).execute();
        }
    }
}
