package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydato.ui.R
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.ui.recyclerview.MarginItemDecoration

class PillRecyclerView @JvmOverloads constructor (context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs), PillMultiViewAdapter.Listener {

    /**
     * The layout manager is set on every attach; the margin decoration is added on the first attach
     * only, so a view attached again keeps its spacing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        //Set Layout Manager
        this.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)

        //Set Item Decoration
        val leftRightPadding = resources.getDimensionPixelSize(R.dimen.base_h_padding_medium)
        val spacing = resources.getDimensionPixelSize(R.dimen.base_h_padding)
        // Edge padding and spacing between pills are separate dimensions, both in pixels.
        if (itemDecorationCount == 0) this.addItemDecoration(MarginItemDecoration(leftRightPadding, spacing,  MarginItemDecoration.Orientation.HORIZONTAL))

        this.visibility = View.VISIBLE
    }

    /**
     * Pill clicks are ignored here.
     */
    override fun onTrackItemClicked(track: FilterItem) {
    }
}
