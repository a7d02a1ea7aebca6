/*
 * ViewPagerAdapter adds the view that inflate returns to the pager itself, so the view must come
 * back without a parent.
 */
package com.sydato.ui.ui.viewpager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** One page of a [ViewPagerAdapter]: it makes its own view when the pager shows it. */
interface Page {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup): View
}
