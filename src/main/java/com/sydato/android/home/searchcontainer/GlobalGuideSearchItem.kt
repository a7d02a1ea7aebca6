package com.sydato.android.home.searchcontainer

import com.sydato.android.AppResources

/**
 * Tab titled with the EVERYWHERE string, inflating the global guide search page.
 */
internal class GlobalGuideSearchItem : SearchPageItem(
    AppResources.string.EVERYWHERE,
    AppResources.layout.view_global_search_guides_page
)
