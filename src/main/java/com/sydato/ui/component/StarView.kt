/*
 * Inflates the star layout into this frame and, once inflation finishes, tints its outer circle,
 * inner circle and star image with colors resolved through AppThemeUtil from color resources.
 */
package com.sydato.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.ui.R
import com.sydato.ui.databinding.ViewStarBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

class StarView : FrameLayout {
    /**
     * Initialized after the superclass constructor, so the child views already exist by the time
     * onFinishInflate tints them.
     */
    private val binding: ViewStarBinding =
            ViewStarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only an XML-style constructor exists, and its attribute set is non-null.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.outerCircle.imageTintList = ColorStateList.valueOf(AppThemeUtil.getColor(context,
                R.color.app_bgd))
        binding.innerCircle.imageTintList = ColorStateList.valueOf(AppThemeUtil.getColor(context,
                R.color.organizer_primary))
        binding.starImage.imageTintList = ColorStateList.valueOf(ColorUtil.adjustAlpha(AppThemeUtil.getColor(context,
                R.color.black), 0.4f))
    }
}
