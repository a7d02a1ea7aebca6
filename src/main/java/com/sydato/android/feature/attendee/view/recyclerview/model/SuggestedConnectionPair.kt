/*
 * Groups one or two suggested connection items; the second may be absent.
 */
package com.sydato.android.feature.attendee.view.recyclerview.model

data class SuggestedConnectionPair(
    val connection1: SuggestedConnectionItem,
    val connection2: SuggestedConnectionItem?
)
