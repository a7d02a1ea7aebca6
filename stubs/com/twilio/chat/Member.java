// Stand-in for the Twilio Chat SDK (not served here): a member of a channel of the in-memory chat
// client, with its attributes.
package com.twilio.chat;

public class Member {
    public enum UpdateReason { LAST_CONSUMED_MESSAGE_INDEX, ATTRIBUTES }

    private final Channel channel;
    private final ChatClient client;
    private final String identity;
    private Attributes attributes = Attributes.empty();

    Member(Channel channel, ChatClient client, String identity) {
        this.channel = channel;
        this.client = client;
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public synchronized Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes, StatusListener listener) {
        synchronized (this) {
            this.attributes = attributes;
        }
        listener.onSuccess();
        channel.notifyListeners(l -> l.onMemberUpdated(this, UpdateReason.ATTRIBUTES));
    }

    /** The member's user, the one user object of its identity in this client. */
    public void getAndSubscribeUser(CallbackListener<User> listener) {
        listener.onSuccess(client.user(identity));
    }
}
