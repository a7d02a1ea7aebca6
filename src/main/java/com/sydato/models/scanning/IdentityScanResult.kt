/*
 * Result of scanning an identity, holding the raw scanned text and optional names.
 */
package com.sydato.models.scanning

data class IdentityScanResult(
    val attendeeId: Int,
    val importId: String,
    val firstName: String?,
    val lastName: String?,
    val rawResult: String,
) {
    /**
     * True when at least one name is non-null and non-empty.
     */
    fun hasName() =
        (firstName != null && firstName.isNotEmpty())
            ||
            (lastName != null && lastName.isNotEmpty())
}
