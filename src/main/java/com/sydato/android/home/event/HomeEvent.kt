/*
 * Subclasses answer the four questions with fixed values, so a receiver can read them from any
 * HomeEvent without knowing its type.
 */
package com.sydato.android.home.event

import com.sydato.util.eventbus.Event

/**
 * An event of the home pages that says how the app bar and the page's scrolling should respond.
 */
abstract class HomeEvent : Event() {

    abstract fun forceAppBarExpansion(): Boolean

    abstract fun shouldBlockScrolling(): Boolean

    abstract fun shouldScrollToTop(): Boolean

    abstract fun isAppBarExpanded(): Boolean
}
