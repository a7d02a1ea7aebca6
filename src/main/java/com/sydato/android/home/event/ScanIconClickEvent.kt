/*
 * Event subclass carrying no data, so its type alone is the signal.
 */
package com.sydato.android.home.event

import com.sydato.util.eventbus.Event

class ScanIconClickEvent() : Event() {

}
