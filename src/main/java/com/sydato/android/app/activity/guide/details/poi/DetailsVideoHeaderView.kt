/*
 * A frame that hosts an inflated video player and shows itself only when the given link carries a
 * video URL.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.databinding.ViewVideoPlayerItemBinding
import com.sydato.module_common.activity.ObservableActivity

class DetailsVideoHeaderView : FrameLayout {

    private val binding = ViewVideoPlayerItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attributeSet, defStyleAttr)

    fun initialize(videoLink: Link) {
        (context as? ObservableActivity)?.activityObservable?.register(binding.videoPlayerView.lifeCycleObserver)
        // A null URL hides the view instead of loading anything.
        videoLink.videoUrl?.let {
            isVisible = true
            binding.videoPlayerView.loadUrl(it)
        } ?: also { isVisible = false }
    }
}
