package com.sydato.attendees.view.recyclerview.model

/**
 A host object for two `SuggestedConnectionItem`s; the second one may be absent.
 */
data class SuggestedConnectionPair(
    val connection1: SuggestedConnectionItem,
    val connection2: SuggestedConnectionItem?
)
