/*
 * Keeps the channels as a string set in private preferences, together with the registration token.
 * subscribe compares the wanted set with the stored one and calls Firebase only for the
 * difference, then stores the new set. onNewRegID stores the token, drops the stored set and calls
 * refresh.
 */
package com.sydato.android.util.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.sydato.persistence.CurrentUserProvider;
import com.sydato.persistence.Push;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Push through Firebase Cloud Messaging: each channel (the app's, the signed-in user's, each
 * guide's with push on) is a topic. The channels subscribed last are kept, so that one no longer
 * wanted (a guide switched off, the user after signing out) is unsubscribed.
 */
public class FirebasePush extends Push {
    private static final String CHANNELS = "channels";
    private static final String REG_ID = "reg_id";

    private final SharedPreferences preferences;

    public FirebasePush(Context context, CurrentUserProvider currentUserProvider) {
        // Nothing reads the guide access provider: every guide on the device has its channel.
        super(context, currentUserProvider, null);
        preferences = context.getSharedPreferences("push_channels", Context.MODE_PRIVATE);
    }

    /** The channels subscribed last. */
    public Set<String> getChannels() {
        // The set from getStringSet must not be changed, which is why subscribe stores a copy.
        return preferences.getStringSet(CHANNELS, Collections.emptySet());
    }

    @Override
    public void subscribe(Set<String> channels) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // With {A, B} stored and {A, C} wanted, B is unsubscribed, C is subscribed and A is left
        // alone.
        Set<String> subscribed = getChannels();
        for (String channel : subscribed) {
            if (!channels.contains(channel)) {
                messaging.unsubscribeFromTopic(channel);
            }
        }
        for (String channel : channels) {
            if (!subscribed.contains(channel)) {
                messaging.subscribeToTopic(channel);
            }
        }
        // apply writes asynchronously, but later reads in this process see the new set at once.
        preferences.edit().putStringSet(CHANNELS, new HashSet<>(channels)).apply();
    }

    @Override
    public String getRegID() {
        return preferences.getString(REG_ID, null);
    }

    /** Topics belong to a token: with a new one every channel is subscribed again. */
    @Override
    public void onNewRegID(String regId) {
        // With no stored channels, the next subscribe finds none subscribed and subscribes every
        // wanted channel.
        preferences.edit().putString(REG_ID, regId).remove(CHANNELS).apply();
        refresh();
    }
}
