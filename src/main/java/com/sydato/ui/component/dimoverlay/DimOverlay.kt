/*
 * Shows or hides a dimmed layer in response to DimOverlayEvent posts on the default EventBus, and
 * posts an OverlayClickEvent when tapped. It listens only while attached to a window and starts
 * hidden, with its background and click listener set once inflation finishes.
 */
package com.sydato.ui.component.dimoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.sydato.ui.util.DimBackgroundUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Dim overlay listens for DimOverlayEvents and hides or shows itself accordingly.
 */
class DimOverlay : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onAttachedToWindow() {
        EventBus.getDefault().register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so posting from any thread can safely
     * change visibility here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DimOverlayEvent) {
        if (event.shouldDim) {
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    val onClickListener = View.OnClickListener {
        EventBus.getDefault().post(OverlayClickEvent())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        visibility = GONE
        outlineProvider = null
        background = DimBackgroundUtil.getAppBgdDimDrawable(this)
        setOnClickListener(onClickListener)
    }

}
