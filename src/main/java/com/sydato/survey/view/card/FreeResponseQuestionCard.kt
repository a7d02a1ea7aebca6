/*
 * Shows a free-response question as a short single-line or tall multi-line text field and passes
 * its text to the base survey view once typing pauses. onTextChanged cancels the pending
 * inputFinishedHandler and afterTextChanged posts it again 300 ms later, so a burst of keystrokes
 * yields one report of the final text, as an answer or, when blank, as a clear. Done clears focus
 * and hides the keyboard, and in answer-key mode a read-only text view replaces the field.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import com.sydato.module_common.util.SoftKeyboardHelper
import com.sydato.survey.R
import com.sydato.survey.databinding.FreeResponseBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.FreeResponseQuestion
import com.sydato.survey.validator.FreeResponseValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.util.KeyboardUtil

class FreeResponseQuestionCard : SurveyItemView<FreeResponseQuestion>, SoftKeyboardHelper.Listener {
    private val binding = FreeResponseBinding.inflate(LayoutInflater.from(context), this)

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // With no handler, which is the case while the view is not attached to a window, no
            // report is scheduled.
            handler?.postDelayed(inputFinishedHandler, 300)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            handler?.removeCallbacks(inputFinishedHandler)
        }
    }

    private val inputFinishedHandler = Runnable {
        // Blank or whitespace-only text clears the question instead of saving it.
        if (!binding.entry.text!!.isBlank()) {
            onQuestionInteraction(binding.entry.text.toString())
        } else {
            onQuestionCleared()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.entry.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // hide keyboard
                onKeyboardDismissed()
                KeyboardUtil.hideKeyboard(context, binding.entry)
                // Returning true consumes Done; other editor actions return false so default
                // handling proceeds.
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
    }

    override fun onKeyboardDeployed() {
        // no op
    }

    override fun onKeyboardDismissed() {
        binding.entry.clearFocus()
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        // Answers on this card are checked by FreeResponseValidator.
        viewModel.validator = FreeResponseValidator()
    }

    override fun bindObject(question: FreeResponseQuestion) {
        super.bindObject(question)

        if (viewModel.isAnswered) {
            binding.entry.setText(viewModel.answer!!.answer)
            binding.answer.text = viewModel.answer!!.answer
        } else {
            binding.entry.text?.clear()
            binding.answer.text = ""
        }

        // displayType is compared with the LONG type value: the long form stays multi-line at a
        // taller height, and any other value gets a single short line.
        if (question.displayType == FreeResponseQuestion.DisplayType.LONG.type) {
            binding.entry.height = context.resources
                    .getDimension(R.dimen.survey_free_response_long_edittext_height).toInt()
        } else {
            binding.entry.setSingleLine()
            binding.entry.height = context.resources
                    .getDimension(R.dimen.survey_free_response_short_edittext_height).toInt()
        }

        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
            binding.entry.visibility = GONE
            binding.answer.visibility = VISIBLE
        }

        // The watcher is attached after the saved answer is written in, so on a first bind that
        // setText does not post an interaction.
        binding.entry.addTextChangedListener(textWatcher)
    }
}
