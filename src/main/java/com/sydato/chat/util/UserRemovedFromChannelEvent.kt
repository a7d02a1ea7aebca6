package com.sydato.chat.util

import com.sydato.util.eventbus.Event

/**
 * The current user is no longer a member of the channel.
 */
class UserRemovedFromChannelEvent(val channelSid: String) : Event()
