// Stand-in for the Google Pay API (not served here): the availability statuses of the Pay API.
package com.google.android.gms.pay;

public @interface PayApiAvailabilityStatus {
    int AVAILABLE = 0;
    int NOT_ELIGIBLE = 2;
}
