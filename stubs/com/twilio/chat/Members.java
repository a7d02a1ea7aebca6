// Stand-in for the Twilio Chat SDK (not served here): the members of a channel of the chat client, as
// the chat service last answered them.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class Members {
    private final ChatClient client;
    private final List<Member> members = new ArrayList<>();

    Members(ChatClient client) {
        this.client = client;
    }

    public synchronized List<Member> getMembersList() {
        return new ArrayList<>(members);
    }

    synchronized Member get(String identity) {
        for (Member member : members) {
            if (member.getIdentity().equals(identity)) return member;
        }
        return null;
    }

    /** Takes the service's list of members ({"identity", "attributes"}), keeping the objects of known ones. */
    synchronized void update(JSONArray list) {
        List<Member> updated = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            Member member = get(json.optString("identity"));
            if (member == null) member = new Member(client, json.optString("identity"));
            JSONObject attributes = json.optJSONObject("attributes");
            member.setAttributes(new Attributes(attributes != null ? attributes : new JSONObject()));
            updated.add(member);
        }
        members.clear();
        members.addAll(updated);
    }
}
