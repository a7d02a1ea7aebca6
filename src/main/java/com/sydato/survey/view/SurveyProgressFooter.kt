/*
 * Shows a survey's progress bar, answered count and submit button, and switches to a submitted
 * look afterwards. Colors are resolved in onFinishInflate, and the host must call setListener
 * before the button can be tapped. show(answered, total, ...) stores the counts, sets the button
 * state and animates the bar. setSubmitted and setViewAnswerSubmitted replace the progress display
 * with a checkmark and disable the button.
 */
package com.sydato.survey.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sydato.common.chameleon.ThemeColor
import com.sydato.survey.R
import com.sydato.survey.databinding.ProgressFooterBinding
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.darkenBy

class SurveyProgressFooter(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), AppThemeThemeable {

    /**
     * Because this is lateinit, tapping submit before setListener has been called throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: ProgressFooterInteractionListener

    private var questionCount = 0
    private var questionsAnsweredCount = 0

    private val binding = ProgressFooterBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Placeholders until initColors fills them in onFinishInflate; they hold resolved color ints,
     * not resource ids.
     */
    private var footerTextMain = -1
    private var footerIconPrimary = -1

    fun setListener(listener: ProgressFooterInteractionListener) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run first, since the tint and color filter below read these fields.
        initColors()
        binding.submitButton.setOnClickListener {
            // Notifies the listener, then disables the button, so further taps do nothing until
            // show re-enables it.
            listener.onSubmitButtonClicked()
            setSubmitButtonEnabled(false)
        }

        // A clickable view consumes touch events, so taps on the footer do not reach views behind
        // it.
        isClickable = true

        val progressBackgroundColor = ColorUtil.lightenOrDarkenColorByAmount(
            AppThemeUtil.getColor(context, R.color.footer_bgd),
            0.2f,
            true
        )
        // Assumes the progress bar's drawable is a LayerDrawable with the standard progress and
        // background layers; otherwise these casts throw.
        val progressLayerDrawable = binding.progressBar.progressDrawable as LayerDrawable

        val progressDrawable = progressLayerDrawable.findDrawableByLayerId(android.R.id.progress) as Drawable
        val backgroundDrawable = progressLayerDrawable.findDrawableByLayerId(android.R.id.background) as Drawable

        progressDrawable.setTint(footerIconPrimary)
        backgroundDrawable.setTint(progressBackgroundColor)

        // A bottom-to-top fade from a slightly darkened app background to transparent, used as the
        // top shadow's background.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(AppThemeUtil.getColor(context, R.color.app_bgd).darkenBy(0.05f), Color.TRANSPARENT)
        )
        gradient.gradientRadius = 90f
        binding.topShadow.background = gradient

        binding.submittedCheckmark.setColorFilter(footerTextMain)
    }

    private fun initColors() {
        footerTextMain = AppThemeUtil.getColor(context, R.color.footer_text_main)
        footerIconPrimary = AppThemeUtil.getColor(context, R.color.footer_icon_primary)
    }

    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor(theme!![ThemeColor.FOOTER_BGD]!!.toInt())
    }

    /**
     * Stores the counts before getProgress reads them. The bar then animates from its current
     * value to the new percentage over 300 ms.
     */
    fun show(questionsAnsweredCount: Int, totalQuestionCount: Int, allRequiredQuestionsAnswered: Boolean) {
        show()
        this.questionsAnsweredCount = questionsAnsweredCount
        questionCount = totalQuestionCount
        binding.surveyProgress.text = context.getString(
            R.string.SURVEY_FOOTER_PROGRESS_PRIMARY_TEXT,
            questionsAnsweredCount,
            questionCount
        )
        binding.submitButtonText.text = context.getString(R.string.SUBMIT)
        setSubmitButtonEnabled(allRequiredQuestionsAnswered)
        binding.submittedCheckmark.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.chevron.visibility = View.VISIBLE
        binding.submitButtonText.setTextColor(footerIconPrimary)
        setSubmitButtonEnabled(allRequiredQuestionsAnswered)

        val animator = ValueAnimator.ofInt(binding.progressBar.progress, getProgress())
        animator.duration = 300
        animator.addUpdateListener { valueAnimator -> binding.progressBar.progress = valueAnimator.animatedValue as Int }
        animator.start()
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /**
     * Returns the percentage of questions answered, truncated: 3 of 8 gives 37.5, which becomes
     * 37. With nothing answered it returns 0 without dividing.
     */
    private fun getProgress(): Int {
        return if (questionsAnsweredCount == 0) {
            0
        } else {
            (questionsAnsweredCount / questionCount.toFloat() * 100).toInt()
        }
    }

    fun setSubmitted() {
        binding.surveyProgress.text = context.getString(R.string.SURVEY_SUBMITTED)
        binding.submitButtonText.text = context.getString(R.string.THANK_YOU)
        binding.submitButtonText.setTextColor(footerTextMain)
        setSubmitButtonEnabled(false)
        binding.submittedCheckmark.visibility = View.VISIBLE
        binding.chevron.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Matches setSubmitted, except that the button text shows score out of possibleScore.
     */
    fun setViewAnswerSubmitted(score: Int, possibleScore: Int) {
        binding.surveyProgress.text = context.getString(R.string.SURVEY_SUBMITTED)
        binding.submitButtonText.text = context.getString(R.string.SURVEY_SHOW_SCORE_FOOTER, score, possibleScore)
        binding.submitButtonText.setTextColor(footerTextMain)
        setSubmitButtonEnabled(false)
        binding.submittedCheckmark.visibility = View.VISIBLE
        binding.chevron.visibility = View.GONE
        binding.progressBar.visibility = View.GONE
    }

    private fun setSubmitButtonEnabled(enable: Boolean) {
        binding.submitButton.isEnabled = enable
        // A disabled button is drawn at half opacity.
        binding.submitButton.alpha = if (enable) 1f else 0.5f
    }
}
