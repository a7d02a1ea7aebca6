/*
 * Fixed search tab descriptor that pairs the EVERYWHERE title with the global guides page layout.
 */
package com.sydato.android.home.searchcontainer

import com.sydato.android.R

internal class GlobalGuideSearchItem : SearchPageItem(
    R.string.EVERYWHERE,
    R.layout.view_global_search_guides_page
)
