package com.sydato.android.home.searchcontainer

import com.sydato.android.AppResources

/**
 * Tab titled with the THIS_SPACE string, inflating the current-space guide search page.
 */
internal class CurrentSpaceGuideSearchItem : SearchPageItem(
    AppResources.string.THIS_SPACE,
    AppResources.layout.view_guide_search_current_space_page
)
