// Stand-in for the Twilio Chat SDK (com.twilio:chat-android, not served here): the chat client of one
// identity on the chat service of the stand-in server (stubs/server/chat_api.py, under
// <host>/chat-service), which keeps the channels, their members and messages for every user. The
// client keeps one object for each channel it has fetched, brought up to date at each fetch, and
// calls the registered listeners and callbacks, on the calling thread, as they change.
package com.twilio.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ChatClient {
    private final String serviceUrl;
    private final String myIdentity;
    private final Channels channels;
    private final Map<String, User> users = new HashMap<>();

    /** host: the server whose chat service the client uses, without a trailing slash. */
    public ChatClient(String host, String myIdentity) {
        this.serviceUrl = host + "/chat-service";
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

    /**
     * Sends a request to the chat service and answers its JSON (a JSONObject or JSONArray), or null
     * for 404; other failures throw ChatServiceException with the service's status.
     */
    Object call(String method, String path, JSONObject body) throws ChatServiceException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serviceUrl + path).openConnection();
            connection.setRequestMethod(method);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            if (status == 404) return null;
            if (status >= 300) throw new ChatServiceException(status, "Chat service answered " + status);
            try (InputStream in = connection.getInputStream()) {
                return new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
            }
        } catch (IOException | JSONException e) {
            throw new ChatServiceException(0, "Chat service failed: " + e.getMessage());
        }
    }

    /** A request to the chat service that failed; status 0 when it got no answer. */
    static class ChatServiceException extends Exception {
        final int status;

        ChatServiceException(int status, String message) {
            super(message);
            this.status = status;
        }

        ErrorInfo toErrorInfo() {
            return new ErrorInfo(status == 403 ? 50400 : 0, getMessage());
        }
    }
}
