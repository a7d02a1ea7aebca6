/*
 * Holds a location's name, coordinates and guide ID together with its pins. Equality and hashing
 * ignore the pins, so two values for the same place and guide compare equal even when their pin
 * lists differ.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import com.sydato.android.controller.Pin

data class LocationDetails(
    val pins: List<Pin>,
    val locationName: String,
    val locationLat: Float,
    val locationLon: Float,
    val guideID: Long,
) {
    // Pins are not part of equality; only the location itself is compared.
    override fun equals(other: Any?): Boolean =
        other is LocationDetails &&
            locationName == other.locationName &&
            locationLat == other.locationLat &&
            locationLon == other.locationLon &&
            guideID == other.guideID

    /**
     * Hashes the same four fields that equals compares, combined with the usual multiply-by-31
     * scheme, so the hash stays consistent with the pin-free equality.
     */
    override fun hashCode(): Int {
        var result = locationName.hashCode()
        result = result * 31 + locationLat.hashCode()
        result = result * 31 + locationLon.hashCode()
        result = result * 31 + guideID.hashCode()
        return result
    }
}
