/*
 * Abstract card that shows one survey question with a header and reports the user's answers to a
 * listener. Setup has a required order: the tag must be set first, then setViewModel uses the tag
 * to pick its view model, and only then can bindObject run, because it reads the view model and
 * finds the header. Child cards use initChildCard instead, which sets the tag from the question
 * and hides the header detail. Each interaction is forwarded to the listener, then the header
 * badge is redrawn.
 */
package com.sydato.survey.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView
import com.sydato.bindableadapter.Bindable
import com.sydato.common.chameleon.ThemeColor
import com.sydato.survey.R
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.Question
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.themeable.GBCardView

abstract class SurveyItemView<T : SurveyItem> : GBCardView, Bindable<T>, AppThemeThemeable {

    /**
     * Assigned only in bindObject or initChildCard, so any header call made before either of them
     * throws, since the property is lateinit.
     */
    private lateinit var header: QuestionHeaderView
    /**
     * Set through setListeners, which must run before any interaction or clear callback fires.
     */
    protected lateinit var questionInteractionListener: QuestionInteractionListener
    /**
     * Set only when setViewModel finds an entry for this view's tag; until then, question and
     * bindObject cannot read it.
     */
    protected lateinit var viewModel: SurveyItemViewModel

    val attrs: AttributeSet

    /**
     * Each read builds a new base validator; subclasses override this to supply their own rules.
     */
    protected open val validator: SurveyAnswerValidator
        get() = SurveyAnswerValidator()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.attrs = attrs
    }

    /**
     * The badge is refreshed after the listener call, so it shows the view model state as it is
     * once the answer has been reported.
     */
    protected open fun onQuestionInteraction(answer: String) {
        questionInteractionListener.onQuestionInteraction(question, answer)
        refreshHeaderBadge()
    }

    protected open fun onQuestionInteraction(answer: Int) {
        questionInteractionListener.onQuestionInteraction(question, answer)
        refreshHeaderBadge()
    }

    protected open fun onQuestionInteraction(choiceIds: List<Int>) {
        questionInteractionListener.onQuestionInteraction(question, choiceIds)
        refreshHeaderBadge()
    }

    /**
     * Reports against the question passed in, not the bound one, but the badge that gets refreshed
     * is still the bound question's.
     */
    protected open fun onQuestionInteraction(question: Question, answer: Int) {
        questionInteractionListener.onQuestionInteraction(question, answer)
        refreshHeaderBadge()
    }

    /**
     * Rebuilds the header detail from the bound question's required flag, point value and point
     * visibility, and from the answer-key state.
     */
    fun updateHeaderDetail(text: String) {
        header.updateHeaderDetail(
            question.requiresAnswer,
            text,
            question.pointValue,
            question.shouldShowPointValue,
            viewModel.isViewingAnswersKey,
            viewModel.isAnswerKey()
        )
    }

    fun updateSingleChoiceQuestionScoreText(pointValue: Int, isAnswerKey: Boolean) {
        header.updateSingleChoiceQuestionScoreText(pointValue, isAnswerKey)
    }

    fun updateGridQuestionHeaderDetail(correctScore: Int) {
        header.updateGridQuestionHeaderDetail(correctScore, question.pointValue)
    }

    protected open fun onQuestionCleared() {
        questionInteractionListener.onQuestionCleared(question.uuid)
        refreshHeaderBadge()
    }

    protected open fun onChildQuestionViewed(uuid: String, position: Int) {
        questionInteractionListener.onChildQuestionViewed(
            uuid,
            position
        )
    }

    fun setListeners(questionInteractionListener: QuestionInteractionListener) {
        this.questionInteractionListener = questionInteractionListener
    }

    fun setQuestionText(questionText: String) {
        header.setQuestionText(questionText)
    }

    override fun applyTheme(theme: AppTheme?) {
        setBackgroundColor((theme!![ThemeColor.CARD_BGD] as Number).toInt())
    }

    val question: Question
        get() = viewModel.question

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return !isEnabled
    }

    protected fun refreshHeaderBadge() {
        header.setBadge(viewModel.isAnswered, viewModel.isViewingAnswersKey, question)
    }

    /**
     * Keeps the current typeface family and switches only its style between bold and normal.
     */
    private fun emboldenQuestionText(embolden: Boolean) {
        val questionView = header.findViewById<TextView>(R.id.question)
        questionView.setTypeface(questionView.typeface, if (embolden) Typeface.BOLD else Typeface.NORMAL)
    }

    protected fun setCardMargins() {
        // Margins change only when the parent supplies margin layout params: left and right become
        // base_h_padding, top and bottom become 0. Assigning layoutParams again applies them.
        if (layoutParams is MarginLayoutParams) {
            val margins = layoutParams as MarginLayoutParams
            val horizontalPadding = resources.getDimension(R.dimen.base_h_padding).toInt()
            margins.setMargins(horizontalPadding, 0, horizontalPadding, 0)
            layoutParams = margins
        }
    }

    protected fun setTag(uuid: String) {
        tag = uuid
    }

    /**
     * If the map has no entry for this view's tag, the view model is left as it was.
     */
    open fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        val viewModel = viewModels[getUUID()] ?: return
        this.viewModel = viewModel
    }

    protected fun getUUID(): String? {
        // A null tag gives null; any other tag must be a String, or the cast throws.
        return if (tag == null) null else tag as String
    }

    /**
     * The header must be looked up before setHeaderDetail is called, and viewModel must already be
     * set by setViewModel.
     */
    override fun bindObject(obj: T) {
        elevation = context.resources.getDimension(R.dimen.card_elevation)
        setCardMargins()
        header = findViewById(R.id.header)
        val question = obj as Question
        val isSurveyTaken = viewModel.isAnswered
        header.setHeaderDetail(
            isSurveyTaken,
            question,
            viewModel.isViewingAnswersKey,
            viewModel.isAnswerKey()
        )

        // The displayed text combines the question number with the question text in the default
        // locale, using the SURVEY_QUESTION_TEXT format.
        val questionText: String = context.getString(
            R.string.SURVEY_QUESTION_TEXT,
            question.questionNumber,
            question.text.withDefaultLocale
        )
        header.setQuestionText(questionText)
    }

    /**
     * Skips the view model, so this works before setViewModel; the tag is set to the question's
     * uuid so that getUUID later resolves to it.
     */
    fun initChildCard(question: Question) {
        setCardMargins()
        tag = question.uuid
        header = findViewById(R.id.header)
        val container: ViewGroup = header.findViewById(R.id.headerDetailContainer)
        container.visibility = GONE
        header.setQuestionText(question.getQuestionText())
    }
}
