/*
 * Answers true to the app-bar expansion, expanded-state and scroll-to-top queries of HomeEvent,
 * and false to scroll blocking.
 */
package com.sydato.android.home.event

class EnterSearchEvent : HomeEvent() {

    override fun forceAppBarExpansion(): Boolean {
        return true
    }

    override fun shouldBlockScrolling(): Boolean {
        return false
    }

    override fun shouldScrollToTop(): Boolean {
        return true
    }

    override fun isAppBarExpanded(): Boolean {
        return true
    }

}
