// Stand-in for the Twilio Chat SDK (not served here): the channels of the in-memory chat client.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Channels {
    public enum SortCriterion { LAST_MESSAGE, FRIENDLY_NAME }

    public enum SortOrder { ASCENDING, DESCENDING }

    private final ChatClient client;
    private final Map<String, Channel> channels = new LinkedHashMap<>();

    Channels(ChatClient client) {
        this.client = client;
    }

    /** Creates a channel with the client's identity as its first member. */
    public void createChannel(String friendlyName, Channel.ChannelType type, CallbackListener<Channel> listener) {
        Channel channel = new Channel(client, ChatClient.newSid("CH"), friendlyName, type);
        synchronized (channels) {
            channels.put(channel.getSid(), channel);
        }
        listener.onSuccess(channel);
    }

    /** Fails with code 50300 for an unknown sid and 50400 when the client's identity is not a member. */
    public void getChannel(String channelSid, CallbackListener<Channel> listener) {
        Channel channel;
        synchronized (channels) {
            channel = channels.get(channelSid);
        }
        if (channel == null) {
            listener.onError(new ErrorInfo(50300, "Channel not found: " + channelSid));
        } else if (channel.getMembers().get(client.getMyIdentity()) == null) {
            listener.onError(new ErrorInfo(50400, "User not member of channel"));
        } else {
            listener.onSuccess(channel);
        }
    }

    /** The channels the client's identity is a member of, oldest first. */
    public List<Channel> getSubscribedChannels() {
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
