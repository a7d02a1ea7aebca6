/*
 * Passes an EditText's text to a callback only after typing pauses for delayMillis. Each change
 * cancels the pending post and schedules a new one on a Handler bound to the Looper of the thread
 * that built it.
 */
package com.sydato.android.schedule.fragment

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(
    private val delayMillis: Long,
    private val onTextChanged: (String) -> Unit
) : TextWatcher {

    private val handler = Handler()
    private var runnable: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        runnable?.let { handler.removeCallbacks(it) }
        // The text is read when the runnable runs, so it reports the content of s at that moment,
        // and null text skips the callback; e.g. delay 300 with edits at 0, 100 and 200 ms gives
        // one callback at 500 ms.
        runnable = Runnable { s?.toString()?.let(onTextChanged) }
        runnable?.let { handler.postDelayed(it, delayMillis) }
    }

    override fun afterTextChanged(s: Editable?) {}
}
