/*
 * Holds three booleans choosing which home toolbar elements are shown.
 */
package com.sydato.android.home.domain

data class HomeToolbarInfo(
    val shouldShowSpacesIcon: Boolean,
    val shouldShowAvatarIcon: Boolean,
    val shouldShowGuidebookLogoForCollapsingToolbar: Boolean
)
