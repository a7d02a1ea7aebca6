package com.sydato.android.privacy

import androidx.compose.runtime.internal.StabilityInferred

import com.sydato.util.eventbus.Event

/**
 * Posted from GuideSetupActivity.finish on every way the setup screen closes.
 */
@StabilityInferred(parameters = 1)
class GuideSetupClosedEvent : Event()
