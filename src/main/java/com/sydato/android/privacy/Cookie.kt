package com.sydato.android.privacy

import androidx.compose.runtime.internal.StabilityInferred

/**
 * A cookie value paired with the URL it belongs to; open so it can be subclassed.
 */
@StabilityInferred(parameters = 1)
open class Cookie(val url: String, val value: String)
