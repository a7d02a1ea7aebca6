/*
 * Base for animator callbacks: all four methods do nothing, and because the class is abstract,
 * callers subclass it, often anonymously, and override only the events they handle.
 */
package com.sydato.ui.ui.animation;

import android.animation.Animator;

/**
 * An AnimatorListener that ignores every callback; subclasses override the ones they need.
 */
public abstract class EmptyAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
