/*
 * Fixed search tab descriptor that pairs the THIS_SPACE title with its guide page layout.
 */
package com.sydato.android.home.searchcontainer

import com.sydato.android.R

internal class CurrentSpaceGuideSearchItem : SearchPageItem(
    R.string.THIS_SPACE,
    R.layout.view_guide_search_current_space_page
)
