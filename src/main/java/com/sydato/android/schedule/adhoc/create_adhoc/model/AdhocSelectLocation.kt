/*
 * Names a location whose latitude and longitude may each be absent; instances are
 * Java-serializable.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.model

import java.io.Serializable

data class AdhocSelectLocation(
    val name: String,
    val lat: Float? = null,
    val lng: Float? = null
) : Serializable
