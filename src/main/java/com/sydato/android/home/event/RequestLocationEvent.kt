/*
 * A home event that answers false to all four HomeEvent queries it overrides: expansion, scroll
 * blocking, scroll-to-top and expanded state.
 */
package com.sydato.android.home.event

class RequestLocationEvent : HomeEvent() {

    override fun forceAppBarExpansion(): Boolean {
        return false
    }

    override fun shouldBlockScrolling(): Boolean {
        return false
    }

    override fun shouldScrollToTop(): Boolean {
        return false
    }

    override fun isAppBarExpanded(): Boolean {
        return false
    }

}
