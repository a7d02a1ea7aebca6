package com.sydato.android.app.activity.tour;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.crashlogger.CrashLogger;

/**
 * This class interacts with the Google Play Services APIs for geofencing
 */
public class GoogleGeofenceManager
    implements
        ConnectionCallbacks,
        OnConnectionFailedListener,
        ResultCallback {

    private final Context context;
    private GoogleApiClient googleApiClient;
    /**
     * Created lazily and reused, so add and remove target the same PendingIntent.
     */
    private PendingIntent pendingIntent;
    private Geofence geofence;

    public GoogleGeofenceManager(Context context) {
        this.context = context;
        this.googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Creates a request for a geofence. Tells the request to fire when
     * the user is already inside the geofence at registration.
     * @return Returns a request for a geofence to be placed, or null if no geofence is set
     */
    private GeofencingRequest createGeofencingRequest() {
        // Returns null when setGeofence has not been called; registerGeofence still passes that
        // result to addGeofences.
        if (null != geofence) {
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            // INITIAL_TRIGGER_ENTER makes the geofence fire at once if the device is already
            // inside it.
            builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
            builder.addGeofence(geofence);
            return builder.build();
        } else {
            return null;
        }
    }

    /**
     * Create a pending intent that the Google Play Services can use
     * to send back a message on an intent handler
     * @return Returns a PendingIntent created with FLAG_UPDATE_CURRENT,
     * so that sending the same PendingIntent will always retrieve the
     * most recently used extras
     */
    private PendingIntent createPendingIntent() {
        if (null == pendingIntent) {
            Intent intent = new Intent("com.sydato.android.ACTION_RECEIVE_GEOFENCE_EVENT");
            // The explicit package keeps the broadcast inside this app. FLAG_MUTABLE lets
            // Play Services fill in the geofence extras when delivering the event.
            intent.setPackage(context.getPackageName());
            pendingIntent = PendingIntent
                    .getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }
        return pendingIntent;
    }

    /**
     * Connects to the GoogleApiClient, which asynchronously calls
     * onConnected after successfully connecting
     */
    public void connect() {
        googleApiClient.connect();
    }

    /**
     * Disconnects from the GoogleApiClient
     */
    public void disconnect() {
        googleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Registration waits for the connection. Calling registerGeofence before this point does
        // nothing, because it checks isConnected.
        registerGeofence();
    }

    @Override
    public void onConnectionSuspended(int cause) {}

    @Override
    public void onConnectionFailed(ConnectionResult result) {}

    /**
     * Adds a geofence to be monitored on the user's device
     */
    public void registerGeofence() {
        // Make sure we have permission to use location
        if (googleApiClient.isConnected() && PermissionsUtil.hasLocationPermission(context)) {
            // Get the pending intent to add
            GeofencingRequest geofencingRequest = createGeofencingRequest();
            // Does nothing unless the client is connected and location permission is granted.
            PendingIntent pendingIntent = createPendingIntent();

            // Add the geofence to the device
            LocationServices.GeofencingApi
                    .addGeofences(googleApiClient, geofencingRequest, pendingIntent)
                    .setResultCallback(this);
        }
    }

    /**
     * Set the geofence that this manager should monitor. To actually start monitoring the geofence,
     * call registerGeofence().
     */
    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
    }

    /**
     * Removes a geofence to be monitored on the user's device
     */
    public void unregisterGeofence() {
        // Make sure we have permission to use location
        if (googleApiClient.isConnected() && PermissionsUtil.hasLocationPermission(context)) {
            // Get the pending intent to remove
            if (null == pendingIntent) {
                // The call sets the pendingIntent field, which removeGeofences reads below.
                createPendingIntent();
            }

            // Remove geofence to be monitored
            LocationServices.GeofencingApi
                    .removeGeofences(googleApiClient, pendingIntent)
                    .setResultCallback(this);
        }
    }

    @Override // ResultCallback
    public void onResult(Result result) {
        // The cast assumes every result delivered here is a Status, which holds for the add and
        // remove calls in this class.
        onResult((Status) result);
    }

    /**
     * Attach a callback to the addGeofences and removeGeofences method
     * to be notified of whether or not setting a geofence is successful
     * @param status The status of adding a geofence
     */
    public void onResult(Status status) {
        // The log text says "Registering" even when a remove call failed.
        if (!status.isSuccess()) {
            CrashLogger.log(
                    "Registering geofence failed: " + status.getStatusCode() + " : " + status.getStatusMessage());
        }
    }
}
