/*
 * A dimmed overlay that frames the onboarding web page in a rounded content panel of limited
 * width, with a toolbar, a loading indicator and an optional guide title header. The indicator
 * shows once inflation finishes and stays until setLoading(false) is called. setupWebView attaches
 * the listener, starts the load, and hides or fills the header depending on screen size.
 */
package com.sydato.android.privacy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.sydato.android.databinding.ViewGuideSetupBinding
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.util.DimBackgroundUtil
import com.sydato.ui.util.RoundedCornerOutlineProvider
import com.sydato.util.Util

class GuideSetupView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    val toolbar: Toolbar
    /**
     * Inflating with this view as parent adds the layout's views as its children.
     */
    private val binding = ViewGuideSetupBinding.inflate(LayoutInflater.from(context), this)

    private val maxWidth = 800f
    /**
     * The panel takes 90% of the screen width, capped at 800 px: a 1080 px screen gives 800, and a
     * 720 px screen gives 648.
     */
    private val maxScreenWidth = context.resources.displayMetrics.widthPixels * 0.90f
    private val contentWidth = Math.min(maxWidth, maxScreenWidth).toInt()

    init {
        toolbar = binding.toolbar
    }

    private fun shouldHideHeader() = Util.isSmallScreen(context)

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.loading.animateVisibilityChanges = false
        binding.loading.show()

        // dim the background
        background = DimBackgroundUtil.getAppBgdDimDrawable(this)

        // limit width of content for large screens
        binding.content.layoutParams.width = contentWidth
        binding.content.outlineProvider = RoundedCornerOutlineProvider(context)
    }

    fun setLoading(isLoading: Boolean) = if (isLoading) binding.loading.show() else binding.loading.hide()

    fun setupWebView(guide: Guide, url: String, listener: AuthenticatedWebView.Listener) {
        // The listener is set before loading starts, so early errors or completion are not lost.
        binding.webView.listener = listener
        binding.webView.loadUrl(url)
        // On small screens the title header is hidden to leave room for the page.
        if (shouldHideHeader()) {
            // hide header
            binding.guideTitleView.visibility = GONE
        } else {
            binding.guideTitleView.setUp(guide, contentWidth)
            binding.guideTitleView.visibility = VISIBLE
        }
    }
}
