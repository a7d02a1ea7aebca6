package com.sydato.chat.conversation

import android.text.Editable
import android.text.TextWatcher

// adapter for android text watchers
// it watches for user typing so we know when we have typed, so we can tell twilio

class ConversationPresenterTextWatcher internal constructor(private val presenter: ConversationPresenter) : TextWatcher {

  /**
   * Set before a programmatic text change (such as clearing the box after sending) so that one
   * change is not reported as typing.
   */
  var ignoreNext = false

  override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

  override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    // Only one callback is skipped; the flag resets itself.
    if (ignoreNext) {
      ignoreNext = false
      return
    }
    presenter.onTextChanged()

  }

  override fun afterTextChanged(editable: Editable?) {}
}
