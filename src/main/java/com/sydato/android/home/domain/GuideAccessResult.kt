/*
 * Pairs a home guide with whether the current user may access it.
 */
package com.sydato.android.home.domain

import com.sydato.persistence.home.HomeGuide

data class GuideAccessResult(
    val guide: HomeGuide,
    val hasAccess: Boolean
)
