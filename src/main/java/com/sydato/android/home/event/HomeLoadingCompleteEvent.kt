/*
 * Answers false to all four questions, so the scrolling blocked at the start of loading is
 * released and the app bar is left alone.
 */
package com.sydato.android.home.event

/**
 * The feed finished loading, with or without success; it releases the block of the start event.
 */
class HomeLoadingCompleteEvent : HomeEvent() {

    override fun forceAppBarExpansion(): Boolean = false

    override fun shouldBlockScrolling(): Boolean = false

    override fun shouldScrollToTop(): Boolean = false

    override fun isAppBarExpanded(): Boolean = false
}
