/*
 * Backs a ViewPager with Page objects. setPages replaces the list, instantiateItem asks a Page for
 * its view and adds it, and that view also serves as the key the pager compares in
 * isViewFromObject.
 */
package com.sydato.ui.ui.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A pager adapter over a list of [Page]s, each inflating its own view as the pager needs it.
 */
open class ViewPagerAdapter<P : Page>(context: Context) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    private val pages = mutableListOf<P>()

    fun setPages(pages: List<P>) {
        // The caller's items are copied into this list, so later changes to the caller's list are
        // not seen.
        this.pages.clear()
        this.pages.addAll(pages)
        notifyDataSetChanged()
    }

    /**
     * Returns null for a position outside the list instead of throwing.
     */
    fun getItem(position: Int): P? = pages.getOrNull(position)

    override fun getCount(): Int = pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A page is inflated again each time the pager needs its position; nothing is cached here.
        val view = pages[position].inflate(inflater, container)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    /** Pages are rebuilt whenever the list changes. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
