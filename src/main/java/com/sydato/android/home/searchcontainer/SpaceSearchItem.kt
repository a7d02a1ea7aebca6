/*
 * Fixed search tab descriptor that pairs the SPACES title with the space search page layout.
 */
package com.sydato.android.home.searchcontainer

import com.sydato.android.R

internal class SpaceSearchItem : SearchPageItem(R.string.SPACES, R.layout.view_search_spaces_page)
