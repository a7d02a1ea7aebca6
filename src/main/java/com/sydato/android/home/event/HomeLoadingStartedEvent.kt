/*
 * Differs from the complete event only in blocking scrolling; initialLoad tells the first load
 * apart from later ones.
 */
package com.sydato.android.home.event

/**
 * The feed started loading; scrolling is blocked until the matching [HomeLoadingCompleteEvent].
 */
class HomeLoadingStartedEvent(private val initialLoad: Boolean) : HomeEvent() {

    fun isInitialLoad(): Boolean = initialLoad

    override fun forceAppBarExpansion(): Boolean = false

    override fun shouldBlockScrolling(): Boolean = true

    override fun shouldScrollToTop(): Boolean = false

    override fun isAppBarExpanded(): Boolean = false
}
