/*
 * Base tab descriptor holding a string resource for the tab title and a layout resource to
 * inflate.
 */
package com.sydato.android.home.searchcontainer

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

internal open class SearchPageItem(@StringRes val title: Int, @LayoutRes val layout: Int)
