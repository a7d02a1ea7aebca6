/*
 * Wires the inflated spacesRecyclerView to one OuterSpaceAdapter and ties the adapter's lifetime
 * to the window: on attach it starts and reloads, and on detach it stops.
 */
package com.sydato.android.spaces.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.spaces.OuterSpaceAdapter

/**
 * The home screen's space drawer: the current space's header above the list of spaces on the
 * device, which ends with the row that adds a space.
 */
class OuterSpaceDrawerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val adapter = OuterSpaceAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must hold spacesRecyclerView, and it can be found only once the children are
        // inflated.
        val list = findViewById<RecyclerView>(R.id.spacesRecyclerView)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Started before refresh, so the adapter reloads every time the drawer is attached again.
        adapter.onAttachedToWindow()
        adapter.refresh()
    }

    override fun onDetachedFromWindow() {
        adapter.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }
}
