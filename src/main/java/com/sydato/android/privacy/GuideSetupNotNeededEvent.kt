package com.sydato.android.privacy

import androidx.compose.runtime.internal.StabilityInferred

import com.sydato.util.eventbus.Event

/**
 * Both ids are nullable, unlike GuideSetupEvent, so this can be posted even when either id is
 * unknown.
 */
@StabilityInferred(parameters = 1)
class GuideSetupNotNeededEvent(val attendeeId: Long?, val accountId: Long?) : Event()
