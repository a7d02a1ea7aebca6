// Stand-in for the Twilio SDK's shared JSON setup in com.twilio.util (not served here): one
// kotlinx.serialization Json that tolerates fields it does not know.
package com.twilio.util

import kotlinx.serialization.json.Json

@JvmField
val json: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
}

fun getJson(): Json = json
