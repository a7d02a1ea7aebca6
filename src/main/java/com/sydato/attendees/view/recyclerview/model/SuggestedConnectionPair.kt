package com.sydato.attendees.view.recyclerview.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 A host object for two `SuggestedConnectionItem`s; the second one may be absent.
 */
@StabilityInferred(parameters = 0)
data class SuggestedConnectionPair(
    val connection1: SuggestedConnectionItem,
    val connection2: SuggestedConnectionItem?
)
