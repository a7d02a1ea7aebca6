// Stand-in for the Twilio Chat SDK (not served here): the channels of the chat client, fetched from
// the chat service.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class Channels {
    public enum SortCriterion { LAST_MESSAGE, FRIENDLY_NAME }

    public enum SortOrder { ASCENDING, DESCENDING }

    private final ChatClient client;
    private final Map<String, Channel> channels = new LinkedHashMap<>();

    Channels(ChatClient client) {
        this.client = client;
    }

    /** The client's one object of the channel that the service's JSON describes, brought up to date. */
    Channel update(JSONObject json) {
        Channel channel;
        synchronized (channels) {
            channel = channels.computeIfAbsent(json.optString("sid"), sid -> new Channel(client, sid,
                    json.optString("friendly_name"), new Date(json.optLong("date_created"))));
        }
        channel.update(json);
        return channel;
    }

    /** The channel fetched from the service anew, or null when the service does not know it. */
    Channel fetch(String channelSid) throws ChatClient.ChatServiceException {
        JSONObject json = (JSONObject) client.call("GET", "/channels/" + channelSid + "/", null);
        return json == null ? null : update(json);
    }

    /** Fails with code 50300 for an unknown sid and 50400 when the client's identity is not a member. */
    public void getChannel(String channelSid, CallbackListener<Channel> listener) {
        Channel channel;
        try {
            channel = fetch(channelSid);
        } catch (ChatClient.ChatServiceException e) {
            listener.onError(e.toErrorInfo());
            return;
        }
        if (channel == null) {
            listener.onError(new ErrorInfo(50300, "Channel not found: " + channelSid));
        } else if (channel.getMembers().get(client.getMyIdentity()) == null) {
            listener.onError(new ErrorInfo(50400, "User not member of channel"));
        } else {
            listener.onSuccess(channel);
        }
    }

    /**
     * The channels the client's identity is a member of, as the service lists them (the ones fetched
     * before while it cannot be reached).
     */
    public List<Channel> getSubscribedChannels() {
        // Unlike the SDK, which answers this list from the client's local cache, this stub makes a
        // blocking request to the service on the calling thread first.
        try {
            JSONArray list = (JSONArray) client.call("GET", "/users/" + client.getMyIdentity() + "/channels/", null);
            for (int i = 0; i < list.length(); i++) update(list.optJSONObject(i));
        } catch (ChatClient.ChatServiceException e) {
            // the channels known so far
        }
        List<Channel> result = new ArrayList<>();
        synchronized (channels) {
            for (Channel channel : channels.values()) {
                if (channel.getMembers().get(client.getMyIdentity()) != null) result.add(channel);
            }
        }
        return result;
    }

    /**
     * LAST_MESSAGE orders by the time of the last message, or of the channel's creation while it has
     * none; FRIENDLY_NAME by name.
     */
    public List<Channel> getSubscribedChannelsSortedBy(SortCriterion criterion, SortOrder order) {
        List<Channel> result = getSubscribedChannels();
        Comparator<Channel> comparator = criterion == SortCriterion.LAST_MESSAGE
                ? Comparator.comparing(Channel::lastActivity)
                : Comparator.comparing(Channel::getFriendlyName, Comparator.nullsFirst(String::compareTo));
        result.sort(order == SortOrder.ASCENDING ? comparator : comparator.reversed());
        return result;
    }
}
