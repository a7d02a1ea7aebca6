package com.sydato.android.home.event

import com.sydato.util.eventbus.Event

/**
 * The QR scanner on the passphrase page was chosen.
 */
class ScanSelectedEvent : Event()
