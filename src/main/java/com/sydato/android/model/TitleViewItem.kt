/*
 * Describes the guide toolbar for one menu item: an optional icon, a title, and a navigation mode
 * value for the action bar.
 */
package com.sydato.android.model

import androidx.appcompat.app.ActionBar

/**
 * What the guide container's toolbar shows for the current menu item: an optional home icon, the
 * title (none hides it) and the action bar's navigation mode.
 */
class TitleViewItem(
    val icon: Icon?,
    val title: String?,
    val actionBarNavMode: Int,
) {
    /** A home icon that puts itself on the action bar. */
    fun interface Icon {
        /**
         * Receives a nullable ActionBar, so an implementation must cope with having none.
         */
        fun set(actionBar: ActionBar?)
    }
}
