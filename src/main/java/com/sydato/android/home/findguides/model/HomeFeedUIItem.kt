/*
 * Every row kind of the home feed is one sealed hierarchy. Each concrete subclass fixes its
 * viewTypeId to one companion constant, which a list adapter can switch on to choose a layout.
 * Rows hold their click handlers as lambdas and do not call anything themselves. The four
 * guide-list rows share GuidesItem: each subclass fixes the title string, icon and metric name,
 * while callers supply the guides, the more-results flag, the label, the detail URL and the
 * handler.
 */
package com.sydato.android.home.findguides.model

import com.sydato.persistence.home.HomeGuide

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.sydato.android.R

/**
 * viewTypeId is open so that GuidesItem can override it with the value its subclasses pass. Every
 * other subclass passes a fixed constant here.
 */
sealed class HomeFeedUIItem(open val viewTypeId: Int) {

    /**
     * The ids run from 0 to 12 with no repeats. A new row kind needs a fresh value here and a
     * subclass that passes it.
     */
    companion object {
        const val VIEW_TYPE_ID_PUBLIC_GUIDES = 0
        const val VIEW_TYPE_ID_NO_CONNECTION = 1
        const val VIEW_TYPE_ID_FOOTER = 2
        const val VIEW_TYPE_ID_UPCOMING_GUIDES = 3
        const val VIEW_TYPE_ID_INVITE_ONLY_GUIDES = 4
        const val VIEW_TYPE_ID_LOGIN = 5
        const val VIEW_TYPE_ID_FEATURED_GUIDE = 6
        const val VIEW_TYPE_ID_CATEGORIES = 7
        const val VIEW_TYPE_ID_HAPPENING_NOW_GUIDES = 8
        const val VIEW_TYPE_ID_REQUEST_LOCATION_ACCESS = 9
        const val VIEW_TYPE_ID_NEARBY_GUIDES = 10
        const val VIEW_TYPE_ID_SEARCH = 11
        const val VIEW_TYPE_ID_NEXT_GUIDES = 12
    }

    /**
     * The about handler is the only property, so the generated equality depends on that lambda
     * alone.
     */
    data class FooterItem(
        val onAboutClicked: () -> Unit,
    ) : HomeFeedUIItem(viewTypeId = VIEW_TYPE_ID_FOOTER)

    /**
     * Only a refresh handler, which is also all that the generated equality compares.
     */
    data class NoConnectionItem(
        val onRefreshClicked: () -> Unit,
    ) : HomeFeedUIItem(viewTypeId = VIEW_TYPE_ID_NO_CONNECTION)

    /**
     * Not a data class, so equality comes from each data subclass, which compares only its five
     * constructor properties. The fixed title, icon and metric name stay out of equality. Guide
     * lists compare through HomeGuideUIItem.equals, which skips each guide and its handler.
     */
    abstract class GuidesItem(
        open val guides: List<HomeGuideUIItem>,
        open val hasMoreResults: Boolean,
        open val customLabel: String?,
        override val viewTypeId: Int,
        @StringRes val titleResId: Int,
        @DrawableRes val iconResId: Int,
        val metricName: String,
        open val detailUrl: String,
        open val onViewAllClicked: (HomeGuide, String?, String, String) -> Unit,
    ) : HomeFeedUIItem(viewTypeId = viewTypeId)

    /**
     * Overrides the open properties and passes the same values up, so the base and the subclass
     * hold the same data. It shares the ic_near_me icon with RequestLocationAccessItem's default.
     */
    data class NearbyGuidesItem(
        override val guides: List<HomeGuideUIItem>,
        override val hasMoreResults: Boolean,
        override val customLabel: String?,
        override val detailUrl: String,
        override val onViewAllClicked: (HomeGuide, String?, String, String) -> Unit,
    ) : GuidesItem(
        guides = guides,
        hasMoreResults = hasMoreResults,
        customLabel = customLabel,
        viewTypeId = VIEW_TYPE_ID_NEARBY_GUIDES,
        titleResId = R.string.NEARBY_GUIDES,
        iconResId = R.drawable.ic_near_me,
        metricName = "nearby_guides",
        detailUrl = detailUrl,
        onViewAllClicked = onViewAllClicked,
    )

    /**
     * Same shape as the nearby row, fixed to id 3, the UPCOMING title and a calendar icon.
     */
    data class UpcomingGuidesItem(
        override val guides: List<HomeGuideUIItem>,
        override val hasMoreResults: Boolean,
        override val customLabel: String?,
        override val detailUrl: String,
        override val onViewAllClicked: (HomeGuide, String?, String, String) -> Unit,
    ) : GuidesItem(
        guides = guides,
        hasMoreResults = hasMoreResults,
        customLabel = customLabel,
        viewTypeId = VIEW_TYPE_ID_UPCOMING_GUIDES,
        titleResId = R.string.UPCOMING,
        iconResId = R.drawable.ic_calendar_24,
        metricName = "upcoming_guides",
        detailUrl = detailUrl,
        onViewAllClicked = onViewAllClicked,
    )

    /**
     * Same shape again, fixed to id 12, the NEXT title and a clock icon.
     */
    data class NextGuidesItem(
        override val guides: List<HomeGuideUIItem>,
        override val hasMoreResults: Boolean,
        override val customLabel: String?,
        override val detailUrl: String,
        override val onViewAllClicked: (HomeGuide, String?, String, String) -> Unit,
    ) : GuidesItem(
        guides = guides,
        hasMoreResults = hasMoreResults,
        customLabel = customLabel,
        viewTypeId = VIEW_TYPE_ID_NEXT_GUIDES,
        titleResId = R.string.NEXT,
        iconResId = R.drawable.ic_clock_24,
        metricName = "next_guides",
        detailUrl = detailUrl,
        onViewAllClicked = onViewAllClicked,
    )

    /**
     * The naming differs here: this row uses VIEW_TYPE_ID_PUBLIC_GUIDES (0) and the public_guides
     * metric.
     */
    data class DiscoverGuidesItem(
        override val guides: List<HomeGuideUIItem>,
        override val hasMoreResults: Boolean,
        override val customLabel: String?,
        override val detailUrl: String,
        override val onViewAllClicked: (HomeGuide, String?, String, String) -> Unit,
    ) : GuidesItem(
        guides = guides,
        hasMoreResults = hasMoreResults,
        customLabel = customLabel,
        viewTypeId = VIEW_TYPE_ID_PUBLIC_GUIDES,
        titleResId = R.string.DISCOVER,
        iconResId = R.drawable.ic_globe_24,
        metricName = "public_guides",
        detailUrl = detailUrl,
        onViewAllClicked = onViewAllClicked,
    )

    /**
     * Unlike the GuidesItem rows, title, icon and metric are defaulted constructor properties.
     * Callers may replace them, and they take part in equality.
     */
    data class FeaturedGuideItem(
        val guide: HomeGuideUIItem,
        @StringRes val titleResId: Int = R.string.FEATURED,
        @DrawableRes val iconResId: Int = R.drawable.ic_star_empty_24,
        val metricName: String = "featured_guide",
    ) : HomeFeedUIItem(viewTypeId = VIEW_TYPE_ID_FEATURED_GUIDE)

    /**
     * Its header handler is of type (String) -> Unit, while the guide rows use a four-argument function for View All. The handlers
     * have different types and are not interchangeable.
     */
    data class CategoriesItem(
        val categories: List<HomeFeedCategory>,
        val hasMoreResults: Boolean,
        val detailUrl: String,
        @StringRes val titleResId: Int = R.string.CATEGORIES,
        @DrawableRes val iconResId: Int = R.drawable.ic_categories_24,
        val metricName: String = "categories",
        val onHeaderClicked: (String) -> Unit,
    ) : HomeFeedUIItem(viewTypeId = VIEW_TYPE_ID_CATEGORIES)

    /**
     * Its equality covers both handlers plus the defaulted title and icon.
     */
    data class RequestLocationAccessItem(
        @StringRes val titleResId: Int = R.string.REQUEST_LOCATION_ACCESS,
        @DrawableRes val iconResId: Int = R.drawable.ic_near_me,
        val onClicked: () -> Unit,
        val onHideClicked: () -> Unit,
    ) : HomeFeedUIItem(viewTypeId = VIEW_TYPE_ID_REQUEST_LOCATION_ACCESS)

    data class LoginItem(
        val onLoginButtonClicked: () -> Unit,
    ) : HomeFeedUIItem(viewTypeId = VIEW_TYPE_ID_LOGIN)

    /**
     * Like the other rows that hold only a handler, its equality rests on that lambda alone.
     */
    data class SearchItem(
        val onClicked: () -> Unit,
    ) : HomeFeedUIItem(viewTypeId = VIEW_TYPE_ID_SEARCH)

}
