/*
 * Maps the SeekBar's zero-based progress onto the question's scale by adding the scale minimum.
 * Each bind resets the slider from the view model's saved answer, then attaches a listener that
 * reports every new value as text.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import com.sydato.survey.databinding.SlidingScaleBinding
import com.sydato.survey.model.question.SlidingScaleQuestion
import com.sydato.survey.view.SurveyItemView

/**
 * Card for a sliding scale question: the answer is the chosen value, from the scale's minimum to
 * its maximum, as text.
 */
class SlidingScaleQuestionCard(context: Context, attrs: AttributeSet) : SurveyItemView<SlidingScaleQuestion>(context, attrs) {

    private val binding = SlidingScaleBinding.inflate(LayoutInflater.from(context), this)

    override fun bindObject(question: SlidingScaleQuestion) {
        super.bindObject(question)
        // The old listener is removed before max and progress are set, so restoring a saved answer
        // does not report it again as a new interaction.
        binding.slider.setOnSeekBarChangeListener(null)
        // For a scale from 1 to 10 the slider runs from 0 to 9, and progress 6 reads as 7.
        binding.slider.max = question.scaleMax - question.scaleMin
        binding.minLabel.text = if (question.hasLabels()) question.scaleMinLabel else question.scaleMin.toString()
        binding.maxLabel.text = if (question.hasLabels()) question.scaleMaxLabel else question.scaleMax.toString()

        // A saved answer puts the slider back; a new one starts at the minimum, with no value shown.
        val saved = viewModel.answer?.answer?.toIntOrNull()
        // A saved 7 on that scale sets progress 6; text that is not a number counts as no answer.
        binding.slider.progress = if (saved != null) saved - question.scaleMin else 0
        binding.value.text = saved?.toString() ?: ""

        binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val value = question.scaleMin + progress
                binding.value.text = value.toString()
                onQuestionInteraction(value.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
        }
    }
}
