/*
 * Forms the JSON body of the scan request; Gson writes each field under its snake_case
 * SerializedName.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.IdentityScanResult

/**
 * What a scanned identity card names: its attendee and the account's import id.
 */
data class EnrichScanResultRequestBody(
    @SerializedName("attendee_id") val attendeeId: Int,
    @SerializedName("import_id") val importId: String,
) {
    companion object {
        /**
         * Copies only the attendee id and the import id out of a scan result.
         */
        fun fromScanResult(scanResult: IdentityScanResult) =
            EnrichScanResultRequestBody(scanResult.attendeeId, scanResult.importId)
    }
}
