/*
 * Builds an expandable floating action menu: tapping the main button fades a column of action
 * views in or out, one after another. Subclasses supply the actions through getActions, and
 * onFinishInflate turns each one into a SpeedDialActionItemView stacked above the previous one.
 * expanded holds the menu's logical state and flips at once. isAnimating is true only while a fade
 * runs, and during that time toggle ignores taps. Subclasses can restyle the main button to match
 * an action with themeFabLikeAction, and reach an action's view through getActionItemView.
 */
package com.sydato.ui.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import com.sydato.ui.R
import com.sydato.ui.databinding.FabSpeedDialBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil

abstract class SpeedDialView(
    context: Context,
    attr: AttributeSet
) : RelativeLayout(context, attr) {

    /**
     * Called as soon as the state flips, before the fade begins.
     */
    interface Listener {
        fun onMenuCollapsed()
        fun onMenuExpanded()
    }

    var listener: Listener? = null

    private val binding = FabSpeedDialBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Kept in the order getActions returned at inflation, so index i here is the view for action
     * i.
     */
    private val actionViewList = ArrayList<SpeedDialActionItemView>()

    abstract fun getActions(): List<SpeedDialActionItemView.SpeedDialActionItem>

    private var expanded: Boolean = false
    /**
     * One start listener sets this on each fade set, and one end listener clears it.
     */
    private var isAnimating: Boolean = false

    /**
     * Example: with visible actions A, B and C, B starts when A ends and C starts when B ends,
     * while each label fades alongside its own action. GONE actions are skipped, and the chain
     * links over them. An empty or all-hidden list yields an empty set.
     */
    private fun createAnimatorSet(viewList: List<SpeedDialActionItemView>, animatorCreator: (View) -> Animator): AnimatorSet {
        val animSet = AnimatorSet()

        // Visible actions animate one after another; each label runs together with its action
        var previousAnimator: Animator? = null
        for (view in viewList) {
            if (view.visibility == View.VISIBLE) {
                val animator = animatorCreator(view)

                val builder = if (previousAnimator != null) {
                    animSet.play(animator).after(previousAnimator)
                } else {
                    animSet.play(animator)
                }

                view.getLabel()?.let { builder.with(animatorCreator(it)) }
                previousAnimator = animator
            }
        }

        return animSet
    }

    private fun createFadeInAnimator(view: View): Animator {
        val interpolator = AccelerateInterpolator()
        // Both fades use the platform's short animation time.
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            .setDuration(duration)
        animator.setInterpolator(interpolator)
        view.postInvalidate()

        return animator
    }

    private fun createFadeOutAnimator(view: View): Animator {
        val interpolator = DecelerateInterpolator()
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
            .setDuration(duration)
        animator.setInterpolator(interpolator)
        view.postInvalidate()

        return animator
    }

    /**
     * Returns the started set so callers can attach to it. When the menu is already collapsed it
     * returns a new, unstarted, empty set.
     */
    fun collapseFab(): AnimatorSet {
        if (!expanded) {
            return AnimatorSet()
        }
        expanded = false

        (listener)?.onMenuCollapsed()

        // The fade starts with the action nearest the main button, the same order expand uses.
        val collapseSet = createAnimatorSet(actionViewList.toList(), ::createFadeOutAnimator)

        collapseSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        collapseSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }
        })

        collapseSet.start()
        return collapseSet
    }

    fun expandFab() {
        if (expanded) {
            return
        }
        expanded = true

        (listener)?.onMenuExpanded()

        val expandSet = createAnimatorSet(actionViewList, ::createFadeInAnimator)

        expandSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
            }
        })
        expandSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
            }
        })

        expandSet.start()
    }

    protected fun getActionItemView(actionItem: SpeedDialActionItemView.SpeedDialActionItem): SpeedDialActionItemView {
        // indexOf compares by equality, and SpeedDialActionItem is a plain class, so the item must
        // be the same instance getActions returned at inflation. Otherwise index is -1 and the
        // list lookup throws.
        val index = getActions().indexOf(actionItem)
        return actionViewList[index]
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Taps on the main button go through toggle, so they are dropped while a fade runs.
        binding.fab.setOnClickListener { toggle() }

        for (item in getActions()) {
            val view = SpeedDialActionItemView(context)
            // bindObject leaves the view at alpha 0, so the menu starts collapsed and its actions
            // cannot be clicked.
            view.bindObject(item)

            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.ALIGN_END, binding.fab.id)
            params.setMargins(
                0, context.resources.getDimensionPixelSize(R.dimen.base_v_padding_medium),
                context.resources.getDimensionPixelSize(R.dimen.base_h_item_padding), 0
            )

            // The first action sits above the main button, and each later one sits above the view
            // added before it. This forms a column that grows upward in list order.
            if (actionViewList.isEmpty()) {
                params.addRule(RelativeLayout.ABOVE, binding.fab.id)
            } else {
                params.addRule(RelativeLayout.ABOVE, actionViewList.last().id)
            }
            actionViewList.add(view)
            binding.fabContainer.addView(view, params)
        }
    }

    /**
     * Copies an action's icon and colour onto the main button. The icon changes at once; the
     * colour either jumps or blends from the current tint over the platform's medium animation
     * time.
     */
    protected fun themeFabLikeAction(actionItem: SpeedDialActionItemView.SpeedDialActionItem, shouldAnimate: Boolean) {
        binding.fab.setImageDrawable(
            DrawableUtil.createVectorDrawable(
                context,
                actionItem.fabIconRes,
                actionItem.fabIconColorRes
            )
        )

        val newFabColor = AppThemeUtil.getColor(context, actionItem.fabColorRes)

        if (shouldAnimate) {
            val startColor = binding.fab.backgroundTintList?.defaultColor
            // ArgbEvaluator mixes each colour channel separately, so every frame yields a packed
            // colour int that is set as the new tint.
            val anim = ValueAnimator.ofObject(ArgbEvaluator(), startColor, newFabColor)
            anim.interpolator = AccelerateInterpolator()
            anim.duration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            anim.addUpdateListener { animator ->
                binding.fab.backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
            }
            anim.start()
        } else {
            binding.fab.backgroundTintList = ColorStateList.valueOf(newFabColor)
        }
    }

    fun toggle() {
        // Taps during a fade are ignored, not queued.
        if (!isAnimating) {
            if (!expanded) {
                expandFab()
            } else {
                collapseFab()
            }
        }
    }
}
