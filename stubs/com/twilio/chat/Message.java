// Stand-in for the Twilio Chat SDK (not served here): a message of a channel of the chat
// client, with its body, attributes and media, and the options a message is sent with.
package com.twilio.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class Message {
    public enum UpdateReason { BODY, ATTRIBUTES }

    private final Channel channel;
    private final String sid;
    private final long messageIndex;
    private final String author;
    private final String body;
    private final Attributes attributes;
    private final Media media;
    private final Date dateCreated;

    Message(Channel channel, String sid, long messageIndex, String author, String body,
            Attributes attributes, Media media, Date dateCreated) {
        this.channel = channel;
        this.sid = sid;
        this.messageIndex = messageIndex;
        this.author = author;
        this.body = body;
        this.attributes = attributes != null ? attributes : Attributes.empty();
        this.media = media;
        this.dateCreated = dateCreated;
    }

    public static Options options() {
        return new Options();
    }

    public String getSid() {
        return sid;
    }

    public long getMessageIndex() {
        return messageIndex;
    }

    public String getAuthor() {
        return author;
    }

    /** Null for a message sent with media and no body. */
    public String getMessageBody() {
        return body;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    /** The author's member of the channel. */
    public Member getMember() {
        return channel.getMembers().get(author);
    }

    public boolean hasMedia() {
        return media != null;
    }

    public Media getMedia() {
        return media;
    }

    public Date getDateCreatedAsDate() {
        return dateCreated;
    }

    public static class Options {
        String body;
        Attributes attributes;
        InputStream mediaStream;
        ProgressListener mediaProgressListener;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withAttributes(Attributes attributes) {
            this.attributes = attributes;
            return this;
        }

        /**
         * The content type is ignored in this stub, unlike the SDK, which sends it with the media.
         */
        public Options withMedia(InputStream stream, String contentType) {
            this.mediaStream = stream;
            return this;
        }

        public Options withMediaProgressListener(ProgressListener listener) {
            this.mediaProgressListener = listener;
            return this;
        }
    }

    /** The bytes of a message's media, kept in memory. */
    public static class Media {
        private final String sid;
        private final byte[] data;

        Media(String sid, byte[] data) {
            this.sid = sid;
            this.data = data;
        }

        public String getSid() {
            return sid;
        }

        public long getSize() {
            return data.length;
        }

        /** Writes the media to the stream, telling the progress listener, then the status listener. */
        public void download(OutputStream output, StatusListener statusListener, ProgressListener progressListener) {
            progressListener.onStarted();
            try {
                output.write(data);
            } catch (IOException e) {
                statusListener.onError(new ErrorInfo(0, "Media download failed: " + e.getMessage()));
                return;
            }
            progressListener.onProgress(data.length);
            progressListener.onCompleted(sid);
            statusListener.onSuccess();
        }
    }
}
