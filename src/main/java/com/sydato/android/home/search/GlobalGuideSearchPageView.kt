/*
 * Guide search page across all spaces. Its presenter is built with a HomeFeedApi client and
 * isGlobal = true, and isGlobalGuideSearch also returns true to match.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet

import com.sydato.android.home.feed.HomeFeedApi
import com.sydato.rest.rest.RetrofitProvider

class GlobalGuideSearchPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : GuideSearchPageView(
    context,
    attrs,
    GuideSearchPageViewPresenter(
        RetrofitProvider.newBuilderApi(HomeFeedApi::class.java),
        isGlobal = true
    )
) {
    override fun isGlobalGuideSearch(): Boolean {
        return true
    }
}
