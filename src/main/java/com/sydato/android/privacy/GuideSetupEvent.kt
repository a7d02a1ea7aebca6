package com.sydato.android.privacy

import androidx.compose.runtime.internal.StabilityInferred

import com.sydato.util.eventbus.Event

/**
 * Carries the two ids GuideSetupActivity.start needs to open the setup flow.
 */
@StabilityInferred(parameters = 1)
class GuideSetupEvent(val attendeeId: Long, val accountId: Long) : Event()
