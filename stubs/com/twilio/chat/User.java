// Stand-in for the Twilio Chat SDK (not served here): a user of the chat client, one per
// identity, with its attributes.
package com.twilio.chat;

public class User {
    private Attributes attributes = Attributes.empty();

    public synchronized Attributes getAttributes() {
        return attributes;
    }

    /**
     * Unlike the SDK, this stub never sends the attributes to the service.
     */
    public void setAttributes(Attributes attributes, StatusListener listener) {
        synchronized (this) {
            this.attributes = attributes;
        }
        listener.onSuccess();
    }
}
