/*
 * Renders the header of a survey question card: the question text, a detail row with a required or
 * limit label and point text, and a small status badge. setHeaderDetail is the main entry point.
 * It decides whether the detail row is shown, fills it through updateHeaderDetail, and then calls
 * setBadge. Only one badge exists at a time, and it is found again by its BadgeType tag rather
 * than held in a field. Swapping badges chains a shrink of the old one into a grow of the new one.
 * The badge sits in the detail container when that row is shown and in the question text container
 * otherwise.
 */
package com.sydato.survey.view

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.sydato.common.chameleon.ThemeColor
import com.sydato.survey.R
import com.sydato.survey.databinding.QuestionHeaderBinding
import com.sydato.survey.model.question.Question
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.ui.animation.EmptyAnimatorListener
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.util.DimensionUtil

class QuestionHeaderView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), AppThemeThemeable {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this FrameLayout
     * during construction.
     */
    private val binding = QuestionHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Used as the view tag on the badge; the tag both records the badge's kind and lets
     * findExistingBadge locate it anywhere in the hierarchy.
     */
    enum class BadgeType {
        ANSWERED,
        REQUIRED,
        UNANSWERED,
    }

    /**
     * Requires a non-null theme that defines CARD_BGD; if either is missing, a
     * NullPointerException is thrown. The background is a shade derived from the card background
     * through ColorUtil with amount 0.05.
     */
    override fun applyTheme(theme: AppTheme?) {
        val backgroundColor = theme!![ThemeColor.CARD_BGD]!!.toInt()
        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(backgroundColor, 0.05f, true))
    }

    fun setQuestionText(questionText: String) {
        binding.question.text = questionText
    }

    fun setHeaderDetail(
        isAnswered: Boolean,
        question: Question,
        isViewingAnswersKey: Boolean,
        isAnswerCorrect: Boolean
    ) {
        val answerLimit = question.getHeaderDetailText(context)
        // The detail row is hidden only when it has nothing to show: no required flag, no limit
        // text and no point value. This test matches getContainerForBadge, so when the row is
        // hidden the badge goes to the question text container instead.
        if (!question.requiresAnswer && TextUtils.isEmpty(answerLimit) && !question.shouldShowPointValue) {
            binding.headerDetailContainer.visibility = View.GONE
            setBadge(isAnswered, isViewingAnswersKey, question)
            return
        }
        updateHeaderDetail(
            question.requiresAnswer,
            answerLimit,
            question.pointValue,
            question.shouldShowPointValue,
            isViewingAnswersKey,
            isAnswerCorrect
        )
        binding.headerDetailContainer.visibility = View.VISIBLE
        setBadge(isAnswered, isViewingAnswersKey, question)
    }

    /**
     * Picks one badge by priority: answered wins over required, and required wins over the plain
     * dot. If a badge of the chosen kind is already shown, it returns early so the animation is
     * not replayed. Otherwise it builds a new view and either grows it in or swaps it for the
     * current badge.
     */
    fun setBadge(isAnswered: Boolean, isViewingAnswersKey: Boolean, question: Question) {
        val currentBadge = findExistingBadge()
        val newBadge = ImageView(context)
        when {
            isAnswered -> {
                if (currentBadge?.tag == BadgeType.ANSWERED) {
                    return
                }
                val drawable  = DrawableUtil.tint(
                    context.getDrawable(R.drawable.ic_answered),
                    AppThemeUtil.getColor(context, R.color.card_icon_primary)
                )
                newBadge.setImageDrawable(drawable)
                newBadge.layoutParams = getBadgeLayoutParams(15f, 4f)
                newBadge.tag = BadgeType.ANSWERED
            }

            question.requiresAnswer -> {
                if (currentBadge?.tag == BadgeType.REQUIRED) {
                    return
                }
                newBadge.setImageDrawable(
                    DrawableUtil.tint(
                        context.getDrawable(R.drawable.ic_required),
                        AppThemeUtil.getColor(context, R.color.danger_primary)
                    )
                )
                newBadge.layoutParams = getBadgeLayoutParams(15f, 4f)
                newBadge.tag = BadgeType.REQUIRED
            }

            else -> {
                if (currentBadge?.tag == BadgeType.UNANSWERED) {
                    return
                }
                // The unanswered badge is a filled circle set as the background rather than an
                // image, colored from the card background shifted by 0.15.
                val drawable = ShapeDrawable(OvalShape())
                drawable.paint.color = AppThemeUtil.getColor(context, R.color.card_bgd).lightenOrDarkenBy(0.15f)
                newBadge.background = drawable
                // An 8dp dot with 7dp margins takes 22dp in total, close to the 23dp of a 15dp
                // icon with 4dp margins, so the dot sits roughly where the icons do.
                newBadge.layoutParams = getBadgeLayoutParams(8f, 7f)
                newBadge.tag = BadgeType.UNANSWERED
            }
        }
        // With no current badge the new one grows in directly; otherwise refreshBadge shrinks the
        // old one first.
        if (currentBadge == null) {
            animateNewBadgeIn(newBadge, question, isViewingAnswersKey)
        } else {
            refreshBadge(currentBadge, newBadge, question, isViewingAnswersKey)
        }
    }

    /**
     * Resets the old badge to full scale and shrinks it to zero over 150 ms. The old badge is
     * removed and the new one animated in only when that shrink ends, so the two never show at
     * once.
     */
    private fun refreshBadge(
        currentBadge: ImageView,
        newBadge: ImageView,
        question: Question,
        isViewingAnswersKey: Boolean
    ) {
        currentBadge.scaleX = 1f
        currentBadge.scaleY = 1f
        currentBadge.animate()
            .scaleX(0f)
            .scaleY(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(150)
            .setListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // The old badge may sit in either container, so removal is tried on both;
                    // removing a view that is not a child leaves that container unchanged.
                    binding.headerDetailContainer.removeView(currentBadge)
                    binding.questionTextContainer.removeView(currentBadge)
                    animateNewBadgeIn(newBadge, question, isViewingAnswersKey)
                }
            })?.start()
    }

    /**
     * findViewWithTag searches this view and its descendants, so each BadgeType is checked in
     * priority order. A null result means no badge is present.
     */
    private fun findExistingBadge(): ImageView? {
        return findViewWithTag(BadgeType.ANSWERED) ?:
               findViewWithTag(BadgeType.REQUIRED) ?:
               findViewWithTag(BadgeType.UNANSWERED)
    }

    /**
     * Starts the badge at zero scale and grows it to full size in 150 ms. When the answer key is
     * being viewed, the badge is never added, so after a refresh the old badge is gone and no new
     * one appears.
     */
    private fun animateNewBadgeIn(newBadge: ImageView, question: Question, isViewingAnswersKey: Boolean) {
        newBadge.scaleX = 0f
        newBadge.scaleY = 0f
        val container = getContainerForBadge(question)
        // A view can have only one parent, so detaching first keeps addView from throwing if the
        // badge is already attached.
        newBadge.parent?.let {
            if (it is ViewGroup) {
                it.removeView(newBadge)
            }
        }
        if(!isViewingAnswersKey) {
            container.addView(newBadge)
            newBadge.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(150)
                .start()
        }
    }

    /**
     * Uses the same three conditions as setHeaderDetail, so the badge follows the detail row: it
     * goes in headerDetailContainer when that row is visible and in questionTextContainer
     * otherwise.
     */
    private fun getContainerForBadge(question: Question): FrameLayout {
        val answerLimit = question.getHeaderDetailText(context)
        return if (question.requiresAnswer || !TextUtils.isEmpty(answerLimit) || question.shouldShowPointValue) {
            binding.headerDetailContainer
        } else {
            binding.questionTextContainer
        }
    }

    /**
     * Converts both dp values to pixels and returns a square size with equal margins on every
     * side, anchored to the top end corner.
     */
    private fun getBadgeLayoutParams(size: Float, margins: Float) : FrameLayout.LayoutParams {
        val pixels = DimensionUtil.dpToPx(context, size)
        val marginSizePx = DimensionUtil.dpToPx(context, margins)

        val layoutParams = LayoutParams(pixels, pixels)
        layoutParams.gravity = Gravity.TOP or Gravity.END
        layoutParams.setMargins(marginSizePx, marginSizePx, marginSizePx, marginSizePx)

        return layoutParams
    }

    fun updateGridQuestionHeaderDetail(
        correctScore: Int,
        pointValue: Int) {
        // The plural format is used only above one, so a score of 0 or 1 uses the singular string.
        // For example, correctScore 2 with pointValue 3 picks the plural format with 2 and 3.
        if (correctScore > 1) {
            binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINTS, correctScore, pointValue)
        } else {
            binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT, correctScore, pointValue)
        }

        // Any shortfall, such as 2 of 3, turns the text to the danger color; a full score uses the
        // subdued text color.
        if (correctScore < pointValue) {
            binding.headerPoint.setTextColor(AppThemeUtil.getColor(context, R.color.danger_primary))
        } else {
            binding.headerPoint.setTextColor(AppThemeUtil.getColor(context, R.color.card_text_sub))
        }
        // Grid headers drop the badge, but this call removes it only if it sits inside
        // headerDetailContainer.
        val currentBadge = findExistingBadge()
        binding.headerDetailContainer.removeView(currentBadge)
    }

    /**
     * correctCount is fixed at 0, so outside answer-key mode the text always reads zero earned out
     * of pointValue, in the danger color. In answer-key mode it reads full marks in the subdued
     * color. The singular format is chosen only when pointValue is exactly 1.
     */
    fun updateSingleChoiceQuestionScoreText(
        pointValue: Int,
        isAnswerKey: Boolean) {
        val correctCount = 0
        if (pointValue == 1) {
            if (isAnswerKey) {
                binding.headerPoint.text = context.getString(
                    R.string.SURVEY_VIEW_ANSWER_POINT,
                    pointValue,
                    pointValue
                )
                binding.headerPoint.setTextColor(AppThemeUtil.getColor(context, R.color.card_text_sub))
            } else {
                binding.headerPoint.text = context.getString(
                    R.string.SURVEY_VIEW_ANSWER_POINT,
                    correctCount,
                    pointValue
                )
                binding.headerPoint.setTextColor(AppThemeUtil.getColor(context, R.color.danger_primary))
            }
        } else {

            if (isAnswerKey) {
                binding.headerPoint.text = context.getString(
                    R.string.SURVEY_VIEW_ANSWER_POINTS,
                    pointValue,
                    pointValue
                )
                binding.headerPoint.setTextColor(AppThemeUtil.getColor(context, R.color.card_text_sub))
            } else {
                binding.headerPoint.text = context.getString(
                    R.string.SURVEY_VIEW_ANSWER_POINTS,
                    correctCount,
                    pointValue
                )
                binding.headerPoint.setTextColor(AppThemeUtil.getColor(context, R.color.danger_primary))
            }
        }
    }

    /**
     * Fills the detail label and the point text, then forces the detail row visible. When neither
     * requiresAnswer nor text applies, the label keeps whatever text it already had. From
     * setHeaderDetail, isAnswerKey receives isAnswerCorrect.
     */
    fun updateHeaderDetail(
        requiresAnswer: Boolean,
        text: String,
        pointValue: Int,
        shouldShowPointValue: Boolean,
        isViewingAnswersKey: Boolean,
        isAnswerKey: Boolean) {

        if (!TextUtils.isEmpty(text) && requiresAnswer) {
            binding.headerDetail.text = context.getString(R.string.SURVEY_HEADER_DETAIL, text)
        } else if (requiresAnswer) {
            binding.headerDetail.text = context.getString(R.string.REQUIRED)
        } else if (!TextUtils.isEmpty(text)) {
            binding.headerDetail.text = text
        }

        // In answer-key mode the point text shows points earned over points possible. It shows
        // full points in the subdued color when isAnswerKey is true, and 0 in the danger color
        // when false; for example, a wrong answer with pointValue 3 gives the plural format with 0
        // and 3. Outside answer-key mode, only the possible points appear, and only when
        // shouldShowPointValue is set.
        if (isViewingAnswersKey) {
            binding.headerPoint.visibility = View.VISIBLE
            if(pointValue == 1) {
                if(isAnswerKey)
                {
                    binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT, pointValue, pointValue)
                    binding.headerPoint.setTextColor(AppThemeUtil.getColor(context,R.color.card_text_sub))
                } else {
                    binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINT, 0, pointValue)
                    binding.headerPoint.setTextColor(AppThemeUtil.getColor(context,R.color.danger_primary))
                }
            } else {
                if(isAnswerKey) {
                    binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINTS, pointValue, pointValue)
                    binding.headerPoint.setTextColor(AppThemeUtil.getColor(context,R.color.card_text_sub))
                } else {
                    binding.headerPoint.text = context.getString(R.string.SURVEY_VIEW_ANSWER_POINTS, 0, pointValue)
                    binding.headerPoint.setTextColor(AppThemeUtil.getColor(context,R.color.danger_primary))
                }
            }
        } else if (shouldShowPointValue) {
            binding.headerPoint.visibility = View.VISIBLE
            binding.headerPoint.text =
                if (pointValue == 1) {
                    context.getString(R.string.SURVEY_QUESTION_POINT, pointValue)
                } else {
                    context.getString(R.string.SURVEY_QUESTION_POINTS, pointValue)
                }
        } else {
            // INVISIBLE rather than GONE keeps the point text's space in the layout.
            binding.headerPoint.visibility = View.INVISIBLE
        }

        binding.headerDetailContainer.visibility = View.VISIBLE
    }
}
