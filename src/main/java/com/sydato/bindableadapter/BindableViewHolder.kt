/*
 * Wraps a row view so callers get it as V without casting; bind hands the item over only when the
 * view implements Bindable and otherwise does nothing.
 */
package com.sydato.bindableadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds one row view and hands it out with its own type, both as itemView and getItemView().
 */
open class BindableViewHolder<T, V : View>(view: V) : RecyclerView.ViewHolder(view) {

    @get:JvmName("getTypedItemView")
    val itemView: V = view

    fun getItemView(): V = itemView

    /**
     * Shows the item if the view is Bindable; other views are left for the caller to fill.
     */
    @Suppress("UNCHECKED_CAST")
    fun bind(item: T) {
        (itemView as? Bindable<T>)?.bindObject(item)
    }
}
