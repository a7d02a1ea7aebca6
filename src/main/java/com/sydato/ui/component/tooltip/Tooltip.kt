/*
 * Shows a message balloon next to an anchor view together with a pulse over the anchor, gated by a
 * TooltipHandler. show schedules showAction after a delay only when the handler allows it;
 * showAction builds and shows the balloon at most once, starts the pulse and then reports the
 * tooltip as shown. Dismissing the balloon, by an outside touch or through cancel, also dismisses
 * the pulse, and cancel blocks any still-pending show.
 */
package com.sydato.ui.component.tooltip

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.sydato.ui.databinding.TooltipBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

class Tooltip(
        context: Context,
        private val anchorView: View,
        messageResource: Int,
        popUpColor: Int,
        textColor: Int,
        animationColor: Int,
        private val position: Position,
        lifecycleOwner: LifecycleOwner,
        private val tooltipHandlerInterface: TooltipHandler,
        private val tooltipClickListener: View.OnClickListener?
) {

    private val balloonBuilder = Balloon.Builder(context)

    private val animationSizeDp = 50f
    private val pulsePopup: PulsePopup =
            PulsePopup(
                    context,
                    anchorView,
                    animationColor,
                    animationSizeDp
            )

    /**
     * Gap between anchor and balloon in pixels, used as the y offset for above and below and as
     * the x offset for the side positions.
     */
    private val arrowMargin = DimensionUtil
            .dpToPx(context, 4f)
    private var balloon: Balloon? = null
    private val binding = TooltipBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * Set by cancel and never cleared, so a cancelled tooltip can never be shown again.
     */
    private var isCancelled = false

    init {
        binding.text.text = context.resources.getString(messageResource)
        binding.text.setTextColor(AppThemeUtil.getColor(context, textColor))

        balloonBuilder.apply {
            backgroundColor = AppThemeUtil.getColor(context, popUpColor)
            setLayout(binding.root)
            arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
            setArrowSize(7)
            dismissWhenTouchOutside = true
            dismissWhenClicked = false
            setIsVisibleOverlay(false)
            // Ties the pulse's lifetime to the balloon's.
            setOnBalloonDismissListener {
                pulsePopup.dismiss()
            }
            setBalloonAnimation(BalloonAnimation.FADE)
            this.lifecycleOwner = lifecycleOwner
            setOnBalloonClickListener {
                // The tooltip's root view is passed to the listener as the clicked view.
                tooltipClickListener?.onClick(binding.root)
            }
        }
    }

    fun show(delay: Long) {
        if (tooltipHandlerInterface.shouldShow()) {
            // shouldShow is checked when show is called, not when the delay runs out.
            anchorView.postDelayed(showAction, delay)
        }
    }

    private val showAction: () -> Unit = {
        if (!isCancelled && balloon == null) {
            balloonBuilder.arrowOrientation = position.arrowOrientation
            balloon = balloonBuilder.build()
            when (position) {
                Position.POSITION_ABOVE -> balloon?.showAlignTop(anchorView, 0, arrowMargin)
                Position.POSITION_LEFT_TO -> balloon?.showAlignLeft(anchorView, arrowMargin, 0)
                Position.POSITION_RIGHT_TO -> balloon?.showAlignRight(anchorView, arrowMargin, 0)
                Position.POSITION_BELOW -> balloon?.showAlignBottom(anchorView, 0, arrowMargin)
            }
            pulsePopup.show()
            anchorView.post {
                // Posted, so the handler is told only after the balloon and pulse show calls have
                // returned.
                tooltipHandlerInterface.setHasShown()
            }
        }
    }

    fun cancel() {
        balloon?.dismiss()
        balloon = null
        isCancelled = true
    }

    /**
     * Each position uses the arrow side that faces the anchor; for example, a balloon above has
     * its arrow at its bottom.
     */
    enum class Position(val arrowOrientation: ArrowOrientation) {
        POSITION_ABOVE(ArrowOrientation.BOTTOM),
        POSITION_BELOW(ArrowOrientation.TOP),
        POSITION_RIGHT_TO(ArrowOrientation.START),
        POSITION_LEFT_TO(ArrowOrientation.END)
    }

}
