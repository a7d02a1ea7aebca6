/*
 * Covers the home feed with a stack of placeholder cards and swallows touches while shown. At
 * construction it creates enough CardLoadingView children to fill the screen height, places each
 * one by a top margin in the FrameLayout, and keeps them in a list. update then switches every
 * card's loading state together with this view's visibility.
 */
package com.sydato.android.home.findguides.view.loading

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.sydato.android.R
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DimensionUtil

import java.util.ArrayList

class HomeLoadingView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs), AppThemeThemeable {

    /**
     * This list holds the same cards that were added as children, so update can reach each one
     * without walking the child views.
     */
    private val views: MutableList<CardLoadingView> = ArrayList()

    init {
        // The starting background is app_bgd adjusted by 0.03 through ColorUtil. applyTheme later
        // sets the plain APP_BGD color without that adjustment.
        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(ContextCompat.getColor(context, R.color.app_bgd), 0.03f, true))

        val windowHeight = this.resources.displayMetrics.heightPixels
        val homeFeedCardHeight = DimensionUtil.dpToPx(context, 216F)
        // Integer division plus one covers a partial card at the bottom. For example, a 2000px
        // screen with 216dp equal to 648px gives 3 + 1 = 4 cards.
        val maxNumberOfCardsToDisplay = windowHeight / homeFeedCardHeight + 1

        for (i in 0 until maxNumberOfCardsToDisplay) {
            val cardLoadingView = createCardLoadingView(context, attrs, i)
            views.add(cardLoadingView)
            addView(cardLoadingView)
        }

        isClickable = true
    }

    private fun createCardLoadingView(context: Context, attrs: AttributeSet?, index: Int): CardLoadingView {
        val cardLoadingView = CardLoadingView(context, attrs)

        // -1 means the dimension is absent, and then the cards span the full width.
        var homeFeedWidth = -1
        try {
            homeFeedWidth = this.getResources().getDimension(R.dimen.app_home_feed_width).toInt()
        } catch (ignore: Resources.NotFoundException) {
            // isn't set
        }

        val loadingParams: FrameLayout.LayoutParams
        if (homeFeedWidth > 0) {
            loadingParams =
                FrameLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.app_home_feed_width),
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
        } else {
            loadingParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
            )
        }

        val padding = DimensionUtil.dpToPx(context, 16F)
        val cardHeight = DimensionUtil.dpToPx(context, 208F)

        // Cards step down by 2*padding + cardHeight. If 16dp is 48px and 208dp is 624px, card 2's
        // top margin is 48 + 2*(96 + 624) = 1488.
        loadingParams.setMargins(0, padding + (index * (padding * 2 + cardHeight)), 0, 0)
        loadingParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        cardLoadingView.setLayoutParams(loadingParams)

        return cardLoadingView
    }

    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor((theme[ThemeColor.APP_BGD]) as Int)
    }

    fun update(shouldShow: Boolean) {
        for (cardLoadingView in views) {
            cardLoadingView.setLoading(shouldShow)
        }

        visibility = if(shouldShow) VISIBLE else GONE
    }

    /**
     * Together with onTouchEvent, this stops taps from reaching both the cards and the feed
     * beneath while the view is visible. A GONE view gets no touches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Prevent touch events from propagating to children
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consume all touch events to prevent interaction
        return true
    }
}
