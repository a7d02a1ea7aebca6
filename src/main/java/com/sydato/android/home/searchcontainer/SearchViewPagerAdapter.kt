/*
 * Pager adapter that builds the search tabs for one mode. It inflates each tab's layout into the
 * container and uses the inflated view itself as the page key.
 */
package com.sydato.android.home.searchcontainer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.util.AppThemeUtil

internal class SearchViewPagerAdapter(val context: Context, val mode: SearchContainer.MODE): PagerAdapter() {

    /**
     * The tab set is fixed at construction. FIND_GUIDES gives two tabs, with the global tab first
     * when AppThemeUtil.isGuidebookSpace is true for the current space and the current-space tab
     * first otherwise. The other modes give one tab.
     */
    private var pages: Array<SearchPageItem> = when (mode) {
        SearchContainer.MODE.FIND_GUIDES -> if (AppThemeUtil.isGuidebookSpace(context, SpacesManager.get().currentSpace)) {
            arrayOf(GlobalGuideSearchItem(), CurrentSpaceGuideSearchItem())
        } else {
            arrayOf(CurrentSpaceGuideSearchItem(), GlobalGuideSearchItem())
        }
        SearchContainer.MODE.SPACE_SEARCH -> arrayOf(SpaceSearchItem())
        SearchContainer.MODE.CURRENT_SPACE_GUIDES_ONLY -> arrayOf(CurrentSpaceGuideSearchItem())
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(pages[position].title)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout is inflated without attaching and then added explicitly, so the container's
        // addView check and page registration run.
        val view = LayoutInflater.from(container.context).inflate(pages[position].layout, container, false)
        container.addView(view)

        return view
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }
}
