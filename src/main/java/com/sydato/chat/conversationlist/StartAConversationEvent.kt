package com.sydato.chat.conversationlist

import com.sydato.util.eventbus.Event

/**
 * The user asked to start a new conversation (from the empty conversation list).
 */
class StartAConversationEvent : Event()
