// Stand-in for the Twilio Chat SDK (not served here): a member of a channel of the chat client, with
// its attributes.
package com.twilio.chat;

public class Member {
    public enum UpdateReason { LAST_CONSUMED_MESSAGE_INDEX, ATTRIBUTES }

    private final ChatClient client;
    private final String identity;
    private Attributes attributes = Attributes.empty();

    Member(ChatClient client, String identity) {
        this.client = client;
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public synchronized Attributes getAttributes() {
        return attributes;
    }

    synchronized void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    /** The member's user, the one user object of its identity in this client. */
    public void getAndSubscribeUser(CallbackListener<User> listener) {
        listener.onSuccess(client.user(identity));
    }
}
