/*
 * Shows a session's verified count and capacity. bindObject always sets the count first, then
 * chooses the message and bar fill from maxCapacity. Subclasses supply both views.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.sydato.android.R
import com.sydato.bindableadapter.Bindable
import com.sydato.models.scanning.SessionCapacityUpdate

abstract class BaseSessionCapacityView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Bindable<SessionCapacityUpdate> {

    protected abstract val messageView: TextView
    protected abstract val progressView: SessionCapacityProgressView

    override fun bindObject(update: SessionCapacityUpdate) {
        progressView.setCount(update.numVerified)

        when (update.maxCapacity) {
            // A maxCapacity of 0 gets the no-limit message and an empty bar, so it never reaches
            // the division below.
            0 -> {
                messageView.text = resources.getString(R.string.SESSION_CAPACITY_INDICATOR_MESSAGE_NO_LIMIT)
                progressView.setProgress(0f)
            }

            else -> {
                messageView.text = resources.getString(R.string.SESSION_CAPACITY_INDICATOR_MESSAGE, update.maxCapacity)
                // Float division, so 15 verified of 20 gives 0.75 rather than integer 0.
                progressView.setProgress(update.numVerified.toFloat() / update.maxCapacity)
            }
        }
    }

}
