/*
 * Bus event carrying the user's location as a LatLng, which may be null.
 */
package com.sydato.android.home.event

import com.google.android.gms.maps.model.LatLng
import com.sydato.util.eventbus.Event

class LoadNearbyGuidesEvent(val userLocation: LatLng?) : Event()
