/*
 * Builds the register body from the app id resource and the caller's time.
 */
package com.sydato.android.billing;

import android.content.Context;

import com.sydato.android.R;

/** Makes this app's registration, stamped with the given time. */
public class RegisterPayloadFactory {
    public static RegisterPayload create(Context context, String time) {
        // The platform is always the literal "android", and registeredAt is the time string
        // exactly as given.
        return new RegisterPayload(context.getString(R.string.app_id), "android", time);
    }
}
