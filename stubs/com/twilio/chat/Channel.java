// Stand-in for the Twilio Chat SDK (not served here): a channel of the chat client, with its members
// and messages as the chat service last answered them. A channel is fetched whole, so it is fully
// synchronized (ALL) from the start.
package com.twilio.chat;

import android.os.Handler;
import android.os.Looper;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import org.json.JSONObject;

/**
 * The real Channel also has calls such as join, leave and getAttributes.
 */
public class Channel {
    public enum SynchronizationStatus {
        NONE, IDENTIFIER, METADATA, ALL, FAILED;

        /** Each step includes the earlier ones; FAILED is only at least FAILED. */
        public boolean isAtLeast(SynchronizationStatus other) {
            if (this == FAILED || other == FAILED) return this == other;
            return compareTo(other) >= 0;
        }
    }

    private final ChatClient client;
    private final String sid;
    private final String friendlyName;
    private final Date dateCreated;
    private final Members members;
    private final Messages messages;
    private final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler typingHandler = new Handler(Looper.getMainLooper());
    private final Runnable typingEnded = this::typingStopped;
    private boolean typing;

    Channel(ChatClient client, String sid, String friendlyName, Date dateCreated) {
        this.client = client;
        this.sid = sid;
        this.friendlyName = friendlyName;
        this.dateCreated = dateCreated;
        this.members = new Members(client);
        this.messages = new Messages(this, client);
    }

    /** Takes the members and messages of the service's JSON of the channel. */
    void update(JSONObject json) {
        members.update(json.optJSONArray("members"));
        messages.update(json.optJSONArray("messages"));
    }

    public String getSid() {
        return sid;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public SynchronizationStatus getSynchronizationStatus() {
        return SynchronizationStatus.ALL;
    }

    public Members getMembers() {
        return members;
    }

    public Messages getMessages() {
        return messages;
    }

    public void addListener(ChannelListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ChannelListener listener) {
        listeners.remove(listener);
    }

    /**
     * Typing starts for the client's member at the first call and ends 5 seconds after the last one;
     * the end is reported on the main thread.
     */
    public void typing() {
        boolean started;
        synchronized (this) {
            started = !typing;
            typing = true;
        }
        if (started) {
            Member me = members.get(client.getMyIdentity());
            // Nothing is sent to the chat service here, so other members never see this typing;
            // the real call sends the indicator to them.
            notifyListeners(l -> l.onTypingStarted(this, me));
        }
        typingHandler.removeCallbacks(typingEnded);
        typingHandler.postDelayed(typingEnded, 5_000L);
    }

    private void typingStopped() {
        synchronized (this) {
            typing = false;
        }
        Member me = members.get(client.getMyIdentity());
        notifyListeners(l -> l.onTypingEnded(this, me));
    }

    /** Listeners may remove themselves while being told. */
    void notifyListeners(Consumer<ChannelListener> event) {
        for (ChannelListener listener : listeners) event.accept(listener);
    }

    Date lastActivity() {
        Message last = messages.last();
        return last != null ? last.getDateCreatedAsDate() : dateCreated;
    }
}
