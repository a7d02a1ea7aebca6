/*
 * Holds one chat client and the host it was made for. The client is rebuilt only when the
 * signed-in user's id or the server host changes, and cleared when no user is signed in. All
 * access goes through the synchronized clientForCurrentUser, so callers on different threads share
 * one client. Separately, it counts how many screens have each channel open, as reported in pairs
 * through onChannelOpened and onChannelClosed.
 */
package com.sydato.chat.chatmanager

import android.content.Context
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.twilio.chat.ChatClient

/**
 * Hands out the chat client of the signed-in user, on the chat service of the app's server host. The
 * client's identity is the user's id as a string, which is how the chat screens tell the user's own
 * members and messages from others'. One client is kept while the same user stays signed in (and the
 * host stays); a different user gets a new client, and with no user signed in there is none.
 */
object ChatManager {

    interface ChatClientCallback {
        fun onChatClient(client: ChatClient)

        /**
         * No user is signed in, so there is no chat client.
         */
        fun onChatNotInitialized()

        fun onError()
    }

    private var client: ChatClient? = null
    private var clientHost: String? = null

    /**
     * The channels shown on screen now, each with the number of screens showing it (a screen being
     * recreated opens the channel again before the old one closes it).
     */
    private val openChannels = HashMap<String, Int>()

    /**
     * Signs the current user into chat, keeping the client already made for that user.
     */
    @JvmStatic
    fun loginOrUseCachedToken(context: Context) {
        clientForCurrentUser(context)
    }

    /**
     * Hands the current user's client to the callback, signing in first if needed.
     */
    @JvmStatic
    fun get(context: Context, callback: ChatClientCallback) {
        // Any RuntimeException while making the client goes to onError instead of propagating.
        val chatClient = try {
            clientForCurrentUser(context)
        } catch (e: RuntimeException) {
            callback.onError()
            return
        }
        if (chatClient == null) {
            callback.onChatNotInitialized()
        } else {
            callback.onChatClient(chatClient)
        }
    }

    @Synchronized
    private fun clientForCurrentUser(context: Context): ChatClient? {
        val user = GlobalsUtil.CURRENT_USER
        if (user == null) {
            client = null
            return null
        }
        val identity = user.id.toString()
        val host = Settings.getAPIHost(context)
        // Example: with a client made for "42" on host A, the same user on host A reuses it, while
        // user 7, or host B, gets a new client.
        if (client?.myIdentity != identity || clientHost != host) {
            client = ChatClient(host, identity)
            clientHost = host
        }
        return client
    }

    @JvmStatic
    @Synchronized
    fun onChannelOpened(channelSid: String) {
        // Example: opened twice gives 2, and one close leaves 1, so isChannelOpen stays true until
        // the second close.
        openChannels[channelSid] = (openChannels[channelSid] ?: 0) + 1
    }

    @JvmStatic
    @Synchronized
    fun onChannelClosed(channelSid: String) {
        // Closing a channel that was never opened gives -1 and removes the entry, so no stored
        // count is ever below one.
        val count = (openChannels[channelSid] ?: 0) - 1
        if (count > 0) openChannels[channelSid] = count else openChannels.remove(channelSid)
    }

    /**
     * Whether a screen shows the channel now (a notification for it would then be redundant).
     */
    @JvmStatic
    @Synchronized
    fun isChannelOpen(channelSid: String): Boolean = openChannels.containsKey(channelSid)
}
