package com.sydato.ui.component.tooltip

import J2.a_2
import J2.b_2
import J2.c_2
import J2.e_2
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

    private val balloonBuilder = c_2.a_2(context)

    private val animationSizeDp = 50f
    private val pulsePopup: PulsePopup =
            PulsePopup(
                    context,
                    anchorView,
                    animationColor,
                    animationSizeDp
            )

    /**
     * A 4dp offset away from the anchor, applied to y for above and below and to x for left and
     * right.
     */
    private val arrowMargin = DimensionUtil
            .dpToPx(context, 4f)
    private var balloon: c_2? = null
    private val binding = TooltipBinding.inflate(LayoutInflater.from(context), null, false)
    private var isCancelled = false

    init {
        binding.text.text = context.resources.getString(messageResource)
        binding.text.setTextColor(AppThemeUtil.getColor(context, textColor))

        balloonBuilder.apply {
            w = AppThemeUtil.getColor(context, popUpColor)
            e(binding.root)
            n = a_2.ALIGN_ANCHOR
            b(7)
            V = true
            T = false
            d(false)
            g {
                pulsePopup.dismiss()
            }
            c(e_2.FADE)
            Y = lifecycleOwner
            f {
                tooltipClickListener?.onClick(binding.root)
            }
        }
    }

    /**
     * Does nothing unless the handler allows it; delay is in milliseconds.
     */
    fun show(delay: Long) {
        if (tooltipHandlerInterface.shouldShow()) {
            anchorView.postDelayed(showAction, delay)
        }
    }

    /**
     * Skips when cancelled while the delay was pending, or when already shown, so each Tooltip
     * builds at most one balloon.
     */
    private val showAction: () -> Unit = {
        if (!isCancelled && balloon == null) {
            balloonBuilder.o = position.arrowOrientation
            balloon = balloonBuilder.a()
            when (position) {
                Position.POSITION_ABOVE -> balloon?.P(anchorView, 0, arrowMargin)
                Position.POSITION_LEFT_TO -> balloon?.O(anchorView, arrowMargin, 0)
                Position.POSITION_RIGHT_TO -> balloon?.N(anchorView, arrowMargin, 0)
                Position.POSITION_BELOW -> balloon?.M(anchorView, 0, arrowMargin)
            }
            pulsePopup.show()
            // Marked as shown on a later pass of the anchor's queue, after the balloon and pulse
            // are requested.
            anchorView.post {
                tooltipHandlerInterface.setHasShown()
            }
        }
    }

    /**
     * Sets isCancelled so that a showAction still pending from show() does nothing, since that
     * posted callback is not removed.
     */
    fun cancel() {
        balloon?.n()
        balloon = null
        isCancelled = true
    }

    /**
     * The arrow points back at the anchor, so it sits on the side opposite the placement.
     */
    enum class Position(val arrowOrientation: b_2) {
        POSITION_ABOVE(b_2.BOTTOM),
        POSITION_BELOW(b_2.TOP),
        POSITION_RIGHT_TO(b_2.LEFT),
        POSITION_LEFT_TO(b_2.RIGHT)
    }

}
