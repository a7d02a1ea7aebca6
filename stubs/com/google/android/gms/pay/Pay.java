// Stand-in for the Google Pay API entry point (com.google.android.gms:play-services-pay, not served
// here): its client answers that Google Wallet is not available on this device, and saves nothing.
package com.google.android.gms.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Pay {
    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return new PayClient() {
            @Override
            public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
                // Answers NOT_ELIGIBLE whatever the request type, where the real client asks
                // Google Play services on the device.
                return Tasks.forResult(PayApiAvailabilityStatus.NOT_ELIGIBLE);
            }

            /** Nothing is saved: the activity gets RESULT_CANCELED for the request code. */
            @Override
            public void savePasses(String json, Activity activity, int requestCode) {
                PendingIntent result = activity.createPendingResult(requestCode, new Intent(),
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    result.send(Activity.RESULT_CANCELED);
                } catch (PendingIntent.CanceledException e) {
                    // The activity is gone, so no one waits for the result.
                }
            }
        };
    }
}
