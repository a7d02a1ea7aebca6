/*
 * A map fragment that, once its map is ready, shows one still, non-interactive view of the given
 * point with a single marker.
 */
package com.sydato.android.mapview

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The small Google map of a details page's location: one marker, the camera on it.
 */
class GoogleLocationFragment : SupportMapFragment() {

    /** Shows the marker at this place once the map is ready. */
    fun setLocation(latitude: Double, longitude: Double) {
        getMapAsync { map ->
            val place = LatLng(latitude, longitude)
            // Clearing first means a repeated call moves the one marker instead of adding a
            // second.
            map.clear()
            map.addMarker(MarkerOptions().position(place))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(place, ZOOM))
            // Every gesture is turned off, so the map stays a fixed picture of the place at zoom
            // 15.
            map.uiSettings.setAllGesturesEnabled(false)
        }
    }

    private companion object {
        const val ZOOM = 15f
    }
}
