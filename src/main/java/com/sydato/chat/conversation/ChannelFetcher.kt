/*
 * Callback type through which a fetched channel is delivered to whoever asked for it.
 */
package com.sydato.chat.conversation

import com.twilio.chat.Channel

/**
 * Fetching a conversation's channel from the chat client.
 */
interface ChannelFetcher {

    /**
     * Hears the channel once it is fetched.
     */
    interface Listener {
        fun onChannelFetched(channel: Channel)
    }
}
