package com.sydato.android.home.event

import com.sydato.util.eventbus.Event

/**
 * The user asked to enter a passphrase; the home screen opens the passphrase entry.
 */
class EnterPassphraseEvent : Event()
