// Stand-in for the Twilio SDK's logger in com.twilio.util (not served here): writes to the Android
// log under the tag "Twilio".
package com.twilio.util

import android.util.Log

class TwilioLogger(private val tag: String) {
    fun e(message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}

val logger = TwilioLogger("Twilio")
