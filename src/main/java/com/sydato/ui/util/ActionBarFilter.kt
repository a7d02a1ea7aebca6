/*
 * Builds a collapsible search item for an options menu and turns its events into Listener calls.
 * Each query change is passed on as filter, and expanding calls expand. Collapsing clears the
 * query, then calls filter with an empty string and then collapse. The listener field is read at
 * each event, so it can be set or replaced after the menu is built.
 */
package com.sydato.ui.util

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import com.sydato.ui.R

/**
 * A search action for the toolbar that filters a list as the user types: expanding it, typing and
 * collapsing it are reported to the listener (collapsing clears the filter).
 */
class ActionBarFilter(private val context: Context, @StringRes private val hint: Int) {

    interface Listener {
        fun expand()
        fun collapse()
        fun filter(filter: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Adds the search action (id R.id.no_action) to the menu.
     */
    fun onCreateOptionsMenu(menu: Menu?) {
        // Stops a second call from adding a duplicate search item to a menu that already holds
        // one.
        if (menu == null || menu.findItem(R.id.no_action) != null) return
        val searchView = SearchView(context).apply {
            queryHint = context.getString(hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning true marks the submit as handled, so SearchView starts no search
                    // of its own; dropping focus from the field is all a submit does.
                    clearFocus()
                    return true
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    listener?.filter(newText)
                    return true
                }
            })
        }
        menu.add(Menu.NONE, R.id.no_action, Menu.NONE, hint).apply {
            icon = DrawableUtil.tint(context, R.drawable.ic_search_24, R.color.navbar_icon_primary)
            actionView = searchView
            // Shown as an icon when there is room, expanding into the SearchView when tapped.
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    listener?.expand()
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    // Clears the field without submitting, so the next expand starts empty.
                    searchView.setQuery("", false)
                    listener?.filter("")
                    listener?.collapse()
                    return true
                }
            })
        }
    }
}
