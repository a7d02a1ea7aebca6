// Stand-in for the Twilio Chat SDK (not served here): the messages of a channel of the chat client,
// numbered from 0 in the order they were sent, as the chat service last answered them, and how far
// the client's identity has read.
package com.twilio.chat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Messages {
    private final Channel channel;
    private final ChatClient client;
    private final List<Message> messages = new ArrayList<>();
    private Long lastConsumedMessageIndex;

    Messages(Channel channel, ChatClient client) {
        this.channel = channel;
        this.client = client;
    }

    /** Takes the messages of the service's list that are new to the client. */
    synchronized void update(JSONArray list) {
        for (int i = messages.size(); list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            JSONObject media = json.optJSONObject("media");
            JSONObject attributes = json.optJSONObject("attributes");
            messages.add(new Message(channel, json.optString("sid"), json.optLong("index"), json.optString("author"),
                    json.isNull("body") ? null : json.optString("body"),
                    attributes != null ? new Attributes(attributes) : null,
                    media != null ? new Message.Media(media.optString("sid"), Base64.getDecoder().decode(media.optString("data"))) : null,
                    new Date(json.optLong("date_created"))));
        }
    }

    /**
     * Sends to the chat service as the client's identity. Media is read from its stream first, with
     * the progress listener told of the upload; a stream that cannot be read fails the send, and so
     * does the service (code 50400 when the identity is no member of the channel).
     */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        JSONObject body = new JSONObject();
        ProgressListener progress = options.mediaProgressListener;
        try {
            body.put("author", client.getMyIdentity()).put("body", options.body);
            if (options.attributes != null) body.put("attributes", options.attributes.getJSONObject());
            if (options.mediaStream != null) {
                try (InputStream in = options.mediaStream) {
                    if (progress != null) progress.onStarted();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        if (progress != null) progress.onProgress(out.size());
                    }
                    body.put("media", new JSONObject().put("data", Base64.getEncoder().encodeToString(out.toByteArray())));
                }
            }
        } catch (IOException | org.json.JSONException e) {
            listener.onError(new ErrorInfo(0, "Media upload failed: " + e.getMessage()));
            return;
        }
        Message message;
        try {
            JSONObject sent = (JSONObject) client.call("POST", "/channels/" + channel.getSid() + "/messages/", body);
            if (sent == null) {
                listener.onError(new ErrorInfo(50300, "Channel not found: " + channel.getSid()));
                return;
            }
            client.getChannels().fetch(channel.getSid());
            synchronized (this) {
                message = messages.get((int) sent.optLong("index"));
            }
        } catch (ChatClient.ChatServiceException e) {
            listener.onError(e.toErrorInfo());
            return;
        }
        if (message.hasMedia() && progress != null) progress.onCompleted(message.getMedia().getSid());
        listener.onSuccess(message);
        channel.notifyListeners(l -> l.onMessageAdded(message));
    }

    /** Fetches the channel's messages from the service, failing the listener when it cannot. */
    private boolean refresh(CallbackListener<?> listener) {
        try {
            client.getChannels().fetch(channel.getSid());
            return true;
        } catch (ChatClient.ChatServiceException e) {
            listener.onError(e.toErrorInfo());
            return false;
        }
    }

    /** The last count messages, oldest first. */
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        if (!refresh(listener)) return;
        List<Message> result;
        synchronized (this) {
            result = new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
        }
        listener.onSuccess(result);
    }

    /** At most count messages up to and including index, oldest first. */
    public void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener) {
        if (!refresh(listener)) return;
        List<Message> result;
        synchronized (this) {
            int end = (int) Math.min(index + 1, messages.size());
            result = new ArrayList<>(messages.subList(Math.max(0, end - count), Math.max(0, end)));
        }
        listener.onSuccess(result);
    }

    /** Fails when the channel has no message with that index. */
    public void getMessageByIndex(long index, CallbackListener<Message> listener) {
        if (!refresh(listener)) return;
        Message message;
        synchronized (this) {
            message = index >= 0 && index < messages.size() ? messages.get((int) index) : null;
        }
        if (message == null) {
            listener.onError(new ErrorInfo(0, "No message with index " + index));
        } else {
            listener.onSuccess(message);
        }
    }

    /**
     * Marks every message read by the client's identity and hands back the count left unread (0);
     * the client's member is reported updated when that moved the read position.
     */
    public void setAllMessagesConsumedWithResult(CallbackListener<Long> listener) {
        boolean moved;
        synchronized (this) {
            Long last = messages.isEmpty() ? null : (long) (messages.size() - 1);
            moved = last != null && !last.equals(lastConsumedMessageIndex);
            if (moved) lastConsumedMessageIndex = last;
        }
        listener.onSuccess(0L);
        if (moved) {
            Member me = channel.getMembers().get(client.getMyIdentity());
            if (me != null) channel.notifyListeners(l -> l.onMemberUpdated(me, Member.UpdateReason.LAST_CONSUMED_MESSAGE_INDEX));
        }
    }

    /** Null until the client's identity has read any message. */
    public synchronized Long getLastConsumedMessageIndex() {
        return lastConsumedMessageIndex;
    }

    synchronized Message last() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
