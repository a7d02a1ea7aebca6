/*
 * Lays out quick info items in a two-column grid, where items with content span both columns and
 * items without content share a row. setAdapter installs both the layout manager and the adapter.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.model.QuickInfoItem

open class QuickInfoView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {

    enum class ViewType(val columnsToOccupy: Int) {
        GRID_ITEM(columnsToOccupy = 1),
        LIST_ITEM(columnsToOccupy = 2);
    }

    init {
        // With nested scrolling off, this list does not take part in a parent's nested scroll.
        isNestedScrollingEnabled = false
    }

    fun setAdapter(quickInfo: Array<QuickInfoItem>) {
        context.let {
            val defaultGridSize = ViewType.LIST_ITEM.columnsToOccupy
            layoutManager = GridLayoutManager(it, defaultGridSize).also { layout ->
                layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Items without content share a row, the others take a full row
                    override fun getSpanSize(position: Int): Int {
                        // Example: items A and B without content, then C with content, put A and B
                        // side by side and C on its own row.
                        return if (quickInfo[position].content.isEmpty()) {
                            ViewType.GRID_ITEM.columnsToOccupy
                        } else {
                            ViewType.LIST_ITEM.columnsToOccupy
                        }
                    }
                }
            }
            adapter = QuickInfoAdapter(it, quickInfo)
        }
    }
}
