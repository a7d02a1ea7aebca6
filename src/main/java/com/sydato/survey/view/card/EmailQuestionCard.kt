/*
 * Shows an email question as a one-line text field and passes its text to the base survey view
 * once typing pauses. Each edit cancels the pending inputFinishedHandler in onTextChanged and
 * posts it again 300 ms later in afterTextChanged, so only the text left after a pause is
 * reported, as an answer or, when blank, as a clear. Pressing Done clears focus and hides the
 * keyboard. In answer-key mode the field is replaced by a read-only text view showing the saved
 * answer.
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
import com.sydato.survey.databinding.QuestionCardEmailBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.EmailQuestion
import com.sydato.survey.validator.EmailValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.util.KeyboardUtil

class EmailQuestionCard : SurveyItemView<EmailQuestion>, SoftKeyboardHelper.Listener {
    private val binding = QuestionCardEmailBinding.inflate(LayoutInflater.from(context), this)

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // handler is null while the view is not attached to a window, so edits made then
            // schedule no report.
            val handler = handler
            if (null != handler) {
                handler.postDelayed(inputFinishedHandler, 300)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // no op
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val handler = handler
            if (null != handler) {
                handler.removeCallbacks(inputFinishedHandler)
            }
        }
    }

    private val inputFinishedHandler = Runnable {
        // Whitespace-only text counts as no answer and clears the question rather than saving
        // spaces.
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
                // Returning true consumes Done; any other editor action returns false so the
                // default handling still runs.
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
        // Answers on this card are checked by EmailValidator.
        viewModel.validator = EmailValidator()
    }

    override fun bindObject(question: EmailQuestion) {
        super.bindObject(question)

        if (viewModel.isAnswered) {
            binding.entry.setText(viewModel.answer!!.answer)
            binding.answer.text = viewModel.answer!!.answer
        } else {
            binding.entry.text?.clear()
            binding.answer.text = ""
        }

        binding.entry.setSingleLine()
        binding.entry.height = context.resources.getDimension(R.dimen.survey_email_edittext_height).toInt()

        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
            binding.entry.visibility = GONE
            binding.answer.visibility = VISIBLE
        }

        // The watcher is attached after the saved answer is written into the field, so on a first
        // bind that setText schedules no interaction.
        binding.entry.addTextChangedListener(textWatcher)
    }
}
