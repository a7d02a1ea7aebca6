/*
 * Sends each key on a single action and gives every listener its own receiver that filters on the
 * key. A static map from listener to receiver lets a new registration replace the old receiver and
 * lets unregistration find it.
 */
package com.sydato.sync.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends messages as local broadcasts, so every manager in the process reaches the same listeners.
 * Listeners are called on the main thread, and any manager can unregister them.
 */
public class BroadcastMessageManager implements MessageManager {
    public static final String ACTION_MESSAGE = "com.sydato.sync.messaging.MESSAGE";
    public static final String EXTRA_KEY = "key";

    private final LocalBroadcastManager broadcastManager;
    /**
     * Guarded by locking on the map itself; each listener object maps to at most one receiver.
     */
    private static final Map<MessageListener, BroadcastReceiver> receivers = new HashMap<>();

    public BroadcastMessageManager(Context context) {
        this.broadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    @Override
    public void sendMessage(String key) {
        broadcastManager.sendBroadcast(new Intent(ACTION_MESSAGE).putExtra(EXTRA_KEY, key));
    }

    /**
     * A listener registered again replaces its earlier key.
     */
    @Override
    public void registerListener(final String key, final MessageListener listener) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every receiver sees every message; a message with no key or another key fails
                // this check, so the listener only hears its own key.
                if (key.equals(intent.getStringExtra(EXTRA_KEY))) {
                    listener.onMessage();
                }
            }
        };
        synchronized (receivers) {
            // Removing the old receiver first means a listener registered for key A and then for
            // key B hears B only, never both.
            unregisterListener(listener);
            receivers.put(listener, receiver);
            broadcastManager.registerReceiver(receiver, new IntentFilter(ACTION_MESSAGE));
        }
    }

    @Override
    public void unregisterListener(MessageListener listener) {
        synchronized (receivers) {
            BroadcastReceiver receiver = receivers.remove(listener);
            if (receiver != null) {
                broadcastManager.unregisterReceiver(receiver);
            }
        }
    }
}
