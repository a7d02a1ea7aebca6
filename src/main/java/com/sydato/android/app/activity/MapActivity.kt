/*
 * Hosts the map container fragment, handing it the activity's extras, and adds a search item to
 * the toolbar menu.
 */
package com.sydato.android.app.activity

import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.sydato.android.R
import com.sydato.android.app.fragment.MapContainerFragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.util.Util

/**
 * The map module (menu items "map" and "maps", map links): the guide's maps, with a search of
 * its sessions, places and points of interest in the toolbar.
 */
class MapActivity : SingleFragmentModuleActivity() {
    /**
     * The fragment gets the activity's extras through Util.transferExtras, so it sees the same map
     * arguments the activity was started with.
     */
    override fun makeFragment(): Fragment = MapContainerFragment().also { Util.transferExtras(this, it) }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only the search item is added here, before the base class's items; its selection is not
        // handled in this class.
        menu.add(Menu.NONE, R.id.search_map, Menu.NONE, R.string.SEARCH_HINT)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }
}
