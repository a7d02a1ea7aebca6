// Stand-in for the Twilio Chat SDK (not served here): the members of a channel of the in-memory chat
// client.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

public class Members {
    private final Channel channel;
    private final ChatClient client;
    private final List<Member> members = new ArrayList<>();

    Members(Channel channel, ChatClient client) {
        this.channel = channel;
        this.client = client;
    }

    public synchronized List<Member> getMembersList() {
        return new ArrayList<>(members);
    }

    /** Fails when the identity is a member already. */
    public void addByIdentity(String identity, StatusListener listener) {
        Member member = join(identity);
        if (member == null) {
            listener.onError(new ErrorInfo(0, "Member already exists: " + identity));
            return;
        }
        listener.onSuccess();
        channel.notifyListeners(l -> l.onMemberAdded(member));
    }

    synchronized Member get(String identity) {
        for (Member member : members) {
            if (member.getIdentity().equals(identity)) return member;
        }
        return null;
    }

    /** Adds the identity and returns its member, or null when it is a member already. */
    synchronized Member join(String identity) {
        if (get(identity) != null) return null;
        Member member = new Member(channel, client, identity);
        members.add(member);
        return member;
    }
}
