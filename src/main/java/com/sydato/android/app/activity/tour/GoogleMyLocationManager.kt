/*
 * Wraps the fused location client's last-known-location task in a suspend function, so callers can
 * await a Location or null.
 */
package com.sydato.android.app.activity.tour

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * A utility for fetching location from play services.
 * See [FusedLocationProviderClient.getLastLocation]
 */
class GoogleMyLocationManager(context: Context)  {

    private val fusedLocationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context.applicationContext)

    /**
     * Lint's permission check is suppressed, so callers must already hold a location permission. A
     * null result can mean either that no last location was reported or that the task failed.
     */
    @SuppressLint("MissingPermission")
    suspend fun getMyLocation(): Location? = suspendCoroutine { continuation ->
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? -> continuation.resume(location) }
            .addOnFailureListener { exception ->
                Timber.d(exception,"Location unavailable.")
                // Resuming with null on failure lets the suspended caller continue, and it sees a
                // failure and a missing location the same way.
                continuation.resume(null)
            }
    }

}
