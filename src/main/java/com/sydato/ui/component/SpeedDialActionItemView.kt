/*
 * Renders one speed-dial action as a small button with an optional text label, built from a
 * SpeedDialActionItem of resource ids. bindObject applies the item and leaves the view
 * transparent. Clicks on the inner button are passed on only once the view's alpha is exactly 1,
 * which happens after SpeedDialView fades it in.
 */
package com.sydato.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.ui.databinding.FabSpeedDialActionBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.PillOutlineProvider

class SpeedDialActionItemView(
    context: Context,
    attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    /**
     * The colour and icon fields are resource ids, resolved through AppThemeUtil and DrawableUtil.
     * The label is shown only when all three label fields are non-null.
     */
    class SpeedDialActionItem(
        val id: Int,
        val fabColorRes: Int,
        val fabIconColorRes: Int,
        val fabIconRes: Int,
        val labelText: String? = null,
        val labelBackgroundColorRes: Int? = null,
        val labelTextColorRes: Int? = null
    )

    private val binding = FabSpeedDialActionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * A partly faded view ignores taps, so a menu that is half open or closing does not fire
     * actions.
     */
    private val isActionClickable: Boolean
        get() = alpha == 1f

    private fun setUpFab(
        fabColorRes: Int,
        fabIconColorRes: Int,
        fabIconRes: Int
    ) {
        binding.actionFab.backgroundTintList = ColorStateList.valueOf(AppThemeUtil.getColor(context, fabColorRes))
        binding.actionFab.setImageDrawable(DrawableUtil.createVectorDrawable(context, fabIconRes, fabIconColorRes))
    }

    private fun setUpLabel(labelText: String?, labelBackgroundColorRes: Int?, labelTextColorRes: Int?) {
        if (labelText != null && labelBackgroundColorRes != null && labelTextColorRes != null) {
            binding.actionText.visibility = View.VISIBLE
            binding.actionText.text = labelText
            binding.actionText.setTextColor(ColorStateList.valueOf(AppThemeUtil.getColor(context, labelTextColorRes)))
            binding.actionText.setBackgroundColor(AppThemeUtil.getColor(context, labelBackgroundColorRes))
            binding.actionText.outlineProvider = PillOutlineProvider()
        } else {
            binding.actionText.visibility = View.GONE
        }
    }

    fun bindObject(actionItem: SpeedDialActionItem) {
        setUpLabel(actionItem.labelText, actionItem.labelBackgroundColorRes, actionItem.labelTextColorRes)
        setUpFab(actionItem.fabColorRes, actionItem.fabIconColorRes, actionItem.fabIconRes)

        // SpeedDialView stacks the next action above the view that carries this id.
        id = actionItem.id
        binding.actionText.alpha = 0f
        alpha = 0f
    }

    fun disable() {
        // GONE also drops the action from SpeedDialView's fade sequence, which animates only
        // visible actions.
        visibility = View.GONE
    }

    fun enable() {
        visibility = View.VISIBLE
    }

    fun getLabel(): View? = binding.actionText

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        // The listener goes on the inner button rather than on this layout, and it receives that
        // button as the clicked view.
        binding.actionFab.setOnClickListener {
            if (isActionClickable) {
                onClickListener?.onClick(it)
            }
        }
    }
}
