package com.sydato.android.feature.custom_list_items

import androidx.fragment.app.Fragment
import com.sydato.util.Util
import dagger.hilt.android.AndroidEntryPoint

/**
 * A custom list (points of interest, exhibitors) in its own screen: the list's fragment gets the
 * link's parameters (category, title, mode) as its arguments.
 */
@AndroidEntryPoint
class CustomListItemsActivity : Hilt_CustomListItemsActivity() {

    override fun makeFragment(): Fragment = CustomListItemsFragment().also { Util.transferExtras(this, it) }
}
