/*
 * Holds a mutable, nullable list of interest strings, null by default.
 */
package com.sydato.attendees.data

data class LocalMatchingInterests(
    var interests: List<String>? = null
)
