/*
 * Speed-dial button for answering a meeting invitation: it offers accept and decline actions and
 * recolours the main button to show the current answer. Callers attach listeners to the two item
 * views through the setters. They then set the look through setState, or, after a tap, through
 * collapseAndUpdateState, which waits for the collapse animation to finish before applying the new
 * answer.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.android.R
import com.sydato.ui.component.SpeedDialActionItemView.SpeedDialActionItem
import com.sydato.ui.component.SpeedDialView

class MeetingSpeedDialView(context: Context, attributeSet: AttributeSet) :
    SpeedDialView(context, attributeSet) {
    private val fabIconColorRes = R.color.app_bgd
    private val labelBackgroundColorRes = R.color.app_bgd
    private val labelBackgroundTextColorRes = R.color.app_bgd_text_main
    /**
     * Accept and decline share the label background and text colours; only the id, the icon, its
     * colour and the label text differ.
     */
    private val acceptAction = SpeedDialActionItem(
        1,
        R.color.success_primary,
        labelBackgroundColorRes,
        R.drawable.ic_check_24,
        context.resources.getString(R.string.ACCEPT),
        labelBackgroundColorRes,
        labelBackgroundTextColorRes
    )
    private val declineAction = SpeedDialActionItem(
        2,
        R.color.danger_primary,
        labelBackgroundColorRes,
        R.drawable.ic_cancel_24,
        context.resources.getString(R.string.DECLINE),
        labelBackgroundColorRes,
        labelBackgroundTextColorRes
    )
    /**
     * Theme for the main button when there is no answer yet; it is not returned by getActions, so
     * it is never offered as a selectable item and carries no label.
     */
    private val unselected = SpeedDialActionItem(
        2,
        R.color.app_bgd_icon_secondary,
        labelBackgroundColorRes,
        R.drawable.ic_question_24,
        null,
        null,
        null
    )

    override fun getActions(): List<SpeedDialActionItem> = listOf(acceptAction, declineAction)

    /**
     * Because of the safe call, the listener is silently dropped when no item view exists for the
     * action.
     */
    fun setAcceptClickListener(onClickListener: View.OnClickListener) {
        getActionItemView(acceptAction)?.setOnClickListener(onClickListener)
    }

    fun setDeclineClickListener(onClickListener: View.OnClickListener) {
        getActionItemView(declineAction)?.setOnClickListener(onClickListener)
    }

    fun collapse() {
        collapseFab()
    }

    fun collapseAndUpdateState(status: String?) {
        // The state is applied only in onAnimationEnd, so the button finishes collapsing before it
        // changes colour; a cancelled animation leaves the old state in place.
        collapseFab().addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                setState(status, true)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Status strings are compared exactly: "Accepted" themes the button like accept and disables
     * the accept item, and "Rejected" does the same for decline. Anything else, including null or
     * different casing, shows the question icon with both items enabled.
     */
    fun setState(status: String?, shouldAnimate: Boolean) {
        val acceptItemView = getActionItemView(acceptAction)
        val declineItemView = getActionItemView(declineAction)
        if (status == "Accepted") {
            themeFabLikeAction(acceptAction, shouldAnimate)
            acceptItemView?.disable()
            declineItemView?.enable()
        } else if (status == "Rejected") {
            themeFabLikeAction(declineAction, shouldAnimate)
            acceptItemView?.enable()
            declineItemView?.disable()
        } else {
            themeFabLikeAction(unselected, shouldAnimate)
            acceptItemView?.enable()
            declineItemView?.enable()
        }
    }
}
