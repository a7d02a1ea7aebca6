/*
 * Shows a compact capacity badge that stays hidden until it receives its first
 * SessionCapacityUpdate as an RxJava Observer. Each update is passed to the base class's
 * bindObject, and only the first one also starts a 300 ms fade-in. Subscriptions are kept from
 * onSubscribe so that unsubscribe can dispose them all. Errors are only printed, and completion
 * does nothing.
 */
package com.sydato.android.session_verification.view.capacity

import io.reactivex.rxjava3.core.Observer

import io.reactivex.rxjava3.disposables.Disposable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.sydato.android.R
import com.sydato.models.scanning.SessionCapacityUpdate

class ScanSessionCapacityView(context: Context, attrs: AttributeSet?) : BaseSessionCapacityView(context, attrs), Observer<SessionCapacityUpdate> {

    private val disposables = ArrayList<Disposable>()
    /**
     * True until the first onNext; it makes fadeIn run at most once for each view instance.
     */
    private var first = true

    override val progressView: SessionCapacityProgressView
    override val messageView: TextView

    init {
        // Starts GONE, so nothing is shown before data arrives; fadeIn makes it visible.
        visibility = GONE
        orientation = LinearLayout.VERTICAL
        progressView = makeProgressView()
        messageView = makeMessageView()
        addView(progressView)
        addView(messageView)
        // Padding is 16dp on the left and right, 10dp on top and 12dp at the bottom.
        setPadding((16 * resources.displayMetrics.density).toInt(), (10 * resources.displayMetrics.density).toInt(), (16 * resources.displayMetrics.density).toInt(), (12 * resources.displayMetrics.density).toInt())
        gravity = Gravity.CENTER
        setBackgroundResource(R.drawable.scan_capacity_container_bgd)
    }

    private fun fadeIn() {
        val fadeAnim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        fadeAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The view leaves GONE when the fade begins, so it appears and fades in together.
                visibility = View.VISIBLE
            }
        })
        fadeAnim.duration = 300
        fadeAnim.interpolator = DecelerateInterpolator()
        fadeAnim.start()
    }

    private fun makeMessageView(): TextView {
        val messageView = AppCompatTextView(context)
        messageView.setTextColor(Color.WHITE)
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageView.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return messageView
    }

    private fun makeProgressView(): SessionCapacityProgressView {
        val progressView = SessionCapacityProgressView(context, null)
        val progressSize = (40 * resources.displayMetrics.density).toInt()
        progressView.layoutParams = LayoutParams(progressSize, progressSize)
        return progressView
    }

    /**
     * Errors are only printed, and nothing in the view changes to reflect them.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    /**
     * Disposes each subscription recorded by onSubscribe; call it when the view should stop
     * receiving updates.
     */
    fun unsubscribe() {
        for (d in disposables) {
            d.dispose()
        }
    }

    override fun onNext(update: SessionCapacityUpdate) {
        bindObject(update)

        // The first update is bound before the fade starts, so the badge fades in already showing
        // its data.
        if (first) {
            first = false
            fadeIn()
        }
    }

    override fun onComplete() {

    }
}
