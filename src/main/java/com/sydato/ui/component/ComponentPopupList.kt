/*
 * A ListPopupWindow set up in its constructor with the anchor, a simple list adapter over the
 * strings and a fixed width. Showing it and handling item clicks are left to the caller.
 */
package com.sydato.ui.component

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import com.sydato.ui.R

/**
 * A popup menu of text options shown by the anchor view.
 */
open class ComponentPopupList(context: Context, anchor: View, items: List<String>) : ListPopupWindow(context) {

    init {
        anchorView = anchor
        setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, items))
        width = context.resources.getDimensionPixelSize(R.dimen.popup_list_width)
        isModal = true
    }
}
