/*
 * Judges connectivity and speed from the capabilities of the currently active network. Both public
 * checks go through getCapabilities, which gives null when there is no connectivity service or no
 * active network, and both treat null as offline. isConnectedFast then checks the transport and
 * falls back to the bandwidth estimate.
 */
package com.sydato.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * The state of the device's network connection.
 */
public class NetworkUtil {
    /**
     * Downstream bandwidth from which a metered connection counts as fast.
     */
    private static final int FAST_KBPS = 2000;

    public static boolean isNetworkAvailable(Context context) {
        NetworkCapabilities capabilities = getCapabilities(context);
        // This capability says the network is meant to reach the internet, not that reaching it
        // was verified.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Wi-Fi and wired connections are fast; any other connection is fast when its reported
     * downstream bandwidth is at least 2 Mbit/s.
     */
    public static boolean isConnectedFast(Context context) {
        NetworkCapabilities capabilities = getCapabilities(context);
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        // Wi-Fi and Ethernet count as fast whatever bandwidth they report.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return true;
        }
        // The figure is the platform's estimate: a cellular link reporting 1500 kbps counts as
        // slow and one reporting 2000 as fast.
        return capabilities.getLinkDownstreamBandwidthKbps() >= FAST_KBPS;
    }

    private static NetworkCapabilities getCapabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        // With no active network there are no capabilities to read, and callers see null.
        return network != null ? manager.getNetworkCapabilities(network) : null;
    }
}
