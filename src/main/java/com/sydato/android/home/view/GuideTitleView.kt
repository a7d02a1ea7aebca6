/*
 * Shows a guide's image above its name, sizing the image from the content width handed to setUp
 * and making both children visible.
 */
package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sydato.android.databinding.GuideTitleViewBinding
import com.sydato.persistence.guideset.guide.Guide

class GuideTitleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = GuideTitleViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun setUp(guide: Guide, contentWidth: Int) {
        // Image size scales with the content width; for 1000 px this gives 240 px wide and (0.83 ×
        // 240) 199 px high after truncation.
        val imageWidth = (0.24f * contentWidth).toInt()
        binding.guideImage.setGuide(guide)
        binding.guideImage.setImageHasFrame(false)
        binding.guideImage.layoutParams.width = imageWidth
        binding.guideImage.layoutParams.height = (0.83f * imageWidth).toInt()
        binding.guideImage.visibility = VISIBLE

        binding.title.text = guide.name
        binding.title.visibility = VISIBLE
    }
}
