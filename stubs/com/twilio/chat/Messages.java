// Stand-in for the Twilio Chat SDK (not served here): the messages of a channel of the in-memory chat
// client, numbered from 0 in the order they were sent, and how far the client's identity has read.
package com.twilio.chat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Messages {
    private final Channel channel;
    private final ChatClient client;
    private final List<Message> messages = new ArrayList<>();
    private Long lastConsumedMessageIndex;

    Messages(Channel channel, ChatClient client) {
        this.channel = channel;
        this.client = client;
    }

    /**
     * Sends as the client's identity. Media is read from its stream first, with the progress
     * listener told of the upload; a stream that cannot be read fails the send.
     */
    public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
        Message.Media media = null;
        if (options.mediaStream != null) {
            byte[] data;
            ProgressListener progress = options.mediaProgressListener;
            try (InputStream in = options.mediaStream) {
                if (progress != null) progress.onStarted();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    if (progress != null) progress.onProgress(out.size());
                }
                data = out.toByteArray();
            } catch (IOException e) {
                listener.onError(new ErrorInfo(0, "Media upload failed: " + e.getMessage()));
                return;
            }
            media = new Message.Media(ChatClient.newSid("ME"), data);
            if (progress != null) progress.onCompleted(media.getSid());
        }
        Message message;
        synchronized (this) {
            message = new Message(channel, ChatClient.newSid("IM"), messages.size(), client.getMyIdentity(),
                    options.body, options.attributes, media, new Date());
            messages.add(message);
        }
        listener.onSuccess(message);
        channel.notifyListeners(l -> l.onMessageAdded(message));
    }

    /** The last count messages, oldest first. */
    public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
        List<Message> result;
        synchronized (this) {
            result = new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
        }
        listener.onSuccess(result);
    }

    /** At most count messages up to and including index, oldest first. */
    public void getMessagesBefore(long index, int count, CallbackListener<List<Message>> listener) {
        List<Message> result;
        synchronized (this) {
            int end = (int) Math.min(index + 1, messages.size());
            result = new ArrayList<>(messages.subList(Math.max(0, end - count), Math.max(0, end)));
        }
        listener.onSuccess(result);
    }

    /** Fails when the channel has no message with that index. */
    public void getMessageByIndex(long index, CallbackListener<Message> listener) {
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
