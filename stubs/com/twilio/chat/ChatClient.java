// Stand-in for the Twilio Chat SDK (com.twilio:chat-android, not served here): an in-memory chat
// client for one identity. It keeps its channels with their members and messages, and calls the
// registered listeners and callbacks, on the calling thread, as they change. There is no service
// behind it: other users' clients do not see these channels.
package com.twilio.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ChatClient {
    private final String myIdentity;
    private final Channels channels;
    private final Map<String, User> users = new HashMap<>();

    public ChatClient(String myIdentity) {
        this.myIdentity = myIdentity;
        this.channels = new Channels(this);
    }

    public String getMyIdentity() {
        return myIdentity;
    }

    public Channels getChannels() {
        return channels;
    }

    /** The one user object of an identity, made at first use. */
    synchronized User user(String identity) {
        return users.computeIfAbsent(identity, id -> new User());
    }

    static String newSid(String prefix) {
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }
}
