/*
 * Shows a single-answer dropdown question, reports the picked choice id to the base survey view,
 * and in answer-key mode marks the given answer against the key. bindObject builds the adapter
 * from rank-sorted choices and registers this card as its click listener, so onItemClick is the
 * path by which a pick reaches onQuestionInteraction. Spinner positions run one ahead of the
 * adapter's choice index: bindObject selects index plus one and onItemClick reads position minus
 * one. bindObject and isAnswerKey read viewModel with its answer and key, which the base view must
 * already hold.
 */
package com.sydato.survey.view.card

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import android.content.Context
import com.sydato.survey.R
import com.sydato.survey.adapter.DropdownAdapter
import com.sydato.survey.databinding.MultipleChoiceDropdownBinding
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.MultipleChoiceDropdownQuestion
import com.sydato.survey.validator.SurveyAnswerValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

@SuppressLint("ClickableViewAccessibility")
class DropdownQuestionCard : SurveyItemView<MultipleChoiceDropdownQuestion>, DropdownAdapter.SpinnerItemClickListener {
    private val binding = MultipleChoiceDropdownBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var adapter: DropdownAdapter

    /**
     * True when the given answer earns the points. With a null or empty key any recorded answer
     * counts, with a key but no answer it is false, and otherwise at least one answer id, turned
     * into a string, must appear among the key's string ids; for example key ["4"] with answer ids
     * [4] gives true, and with [5] gives false.
     */
    private val isAnswerKey: Boolean
        get() {
            // `isEmpty() != false` holds both for an empty list and for a null one, since a null
            // list makes the safe call yield null.
            if (viewModel.answerKey!!.multipleChoiceAnswerIds?.isEmpty() != false) {
                return viewModel.isAnswered
            } else if (viewModel.answer == null) {
                return false
            } else {
                return viewModel.answerKey!!.multipleChoiceAnswerIds.intersect(
                    viewModel.answer!!.multipleChoiceAnswerIds.map { "$it" }
                ).isNotEmpty()
            }
        }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The card background is given a 3 dp keyline-colored stroke over a transparent fill
        // before it is set on the spinner.
        val background = context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        background.setStroke(DimensionUtil.dpToPx(context, 3f), AppThemeUtil.getColor(context, R.color.card_keyline))
        background.setColor(Color.TRANSPARENT)
        binding.dropdownSpinner.background = background
    }

    override fun onItemClick(position: Int) {
        binding.dropdownSpinner.setSelection(position)
        binding.dropdownSpinner.onDetachedFromWindow()
        // Spinner position p maps to adapter index p - 1, matching the + 1 used when bindObject
        // restores a selection.
        val choice = binding.dropdownSpinner.getItemAtPosition(position - 1) as Choice
        onQuestionInteraction(choice.id)
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        // Every dropdown question is checked with SurveyAnswerValidator; it is set after the base
        // call so it lands on the view model that call leaves in place.
        viewModel.validator = SurveyAnswerValidator()
    }

    override fun bindObject(question: MultipleChoiceDropdownQuestion) {
        super.bindObject(question)

        // Choices are listed in the spinner by rank, while the key text below walks
        // question.choices in their given order.
        val choices = question.choices.sortedBy { it.rank }
        adapter = DropdownAdapter(context, choices, this)
        binding.dropdownSpinner.adapter = adapter

        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
        }

        if (viewModel.isViewingAnswersKey) {
            // The score text is driven by isAnswerKey, so with no key any answered question gets
            // its points.
            updateSingleChoiceQuestionScoreText(question.pointValue, isAnswerKey)
        }

        if (viewModel.isViewingAnswersKey) {
            if (viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.isNotEmpty()) {
                binding.answerKey.visibility = VISIBLE
                binding.correctTitle.visibility = VISIBLE
                binding.answerKey.text = viewModel.answerKey!!.multipleChoiceAnswerIds.joinToString(", ")
                // Builds a comma-separated list of the key's choice texts, replacing the raw id
                // list set just above; key ids ["2", "5"] over choices 2 "Yes" and 5 "No" yield
                // "Yes, No".
                var answerKey: String? = ""
                for (choice in question.choices) {
                    // Key ids are strings, so each choice id is converted with toString before the
                    // contains check.
                    if (viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.contains(choice.id.toString())) {
                        answerKey += if (answerKey.isNullOrEmpty()) choice.text.withDefaultLocale else ", ${choice.text.withDefaultLocale}"
                    }
                }
                binding.answerKey.text = answerKey
            }
        } else {
            // Outside answer-key mode both key views are hidden; in answer-key mode with an empty
            // key they keep whatever visibility they already had.
            binding.answerKey.visibility = GONE
            binding.correctTitle.visibility = GONE
        }

        // An unanswered question has no selection to restore, so the spinner keeps its default
        // selection.
        if (!viewModel.isAnswered) return

        for (choice in question.choices) {
            // Only the first answer id is matched, and the loop stops at the first choice that
            // matches it.
            if (viewModel.answer!!.multipleChoiceAnswerIds.isNotEmpty() && viewModel.answer!!.multipleChoiceAnswerIds.first() == choice.id) {
                // Adapter index plus one gives the spinner position, the inverse of the mapping in
                // onItemClick.
                binding.dropdownSpinner.setSelection(adapter.getPosition(choice) + 1)

                if (viewModel.isViewingAnswersKey) {
                    binding.checkAnswer.visibility = VISIBLE

                    if (viewModel.answerKey!!.multipleChoiceAnswerIds != null && viewModel.answerKey!!.multipleChoiceAnswerIds.isNotEmpty()) {
                        if (viewModel.answerKey!!.multipleChoiceAnswerIds.contains(choice.id.toString())) {
                            binding.viewSpinner.setBackgroundResource(R.drawable.bg_correct_answer)
                            binding.checkAnswer.setImageResource(R.drawable.ic_correct_answer)
                        } else {
                            binding.viewSpinner.setBackgroundResource(R.drawable.bg_wrong_answer)
                            binding.checkAnswer.setImageResource(R.drawable.ic_wrong_answer)
                        }
                    } else {
                        // With no key set, whatever answer was given is marked correct, in line
                        // with isAnswerKey.
                        binding.viewSpinner.setBackgroundResource(R.drawable.bg_correct_answer)
                        binding.checkAnswer.setImageResource(R.drawable.ic_correct_answer)
                    }

                    binding.dropdownSpinner.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }

                break
            }
        }
    }
}
