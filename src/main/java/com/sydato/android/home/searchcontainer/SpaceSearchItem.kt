package com.sydato.android.home.searchcontainer

import com.sydato.android.AppResources

/**
 * Single tab titled with the SPACES string for space search.
 */
internal class SpaceSearchItem : SearchPageItem(AppResources.string.SPACES, AppResources.layout.view_search_spaces_page)
