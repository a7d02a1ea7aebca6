/*
 * Shows a bar over the bottom of a NestedScrollView while a target child straddles the scroll
 * view's bottom edge, and scrolls to that child when tapped. setScrollView and setTargetView
 * connect the bar to its scroll container and its target. Global layout listeners on both call
 * updateVisibility, which shows or hides the bar at once. onScrollChange, in contrast, slides the
 * bar in at scroll position 0 and out at any other position. The solid and gradient children,
 * found after inflation, take the card background color, and applyTheme replaces that color.
 */
package com.sydato.android.home.guide_download.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.sydato.android.R;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ColorUtil;
import com.sydato.util.DimensionUtil;

/**
 * Slides in when the target view is partly visible in a NestedScrollView, scrolls view when clicked
 * Note: this view is meant to be displayed over the NestedScrollView using a parent that covers both
 */

public class ViewMoreView extends LinearLayout implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, AppThemeThemeable {

    /**
     * This is the scroll offset in pixels, subtracted from the target's top when the target is too
     * tall to fit below the offset.
     */
    private int padding = 0;
    private NestedScrollView scrollView;
    private View targetView;
    /**
     * This is true from the start of animator until it ends or is cancelled. A slide that is still
     * running is cancelled before a new one starts.
     */
    private boolean isAnimating = false;
    private ObjectAnimator animator;
    private View solid, gradient;
    /**
     * The card background color is shared by the solid child and the gradient. applyTheme updates
     * it.
     */
    private int cardBgd;

    public ViewMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        cardBgd = ContextCompat.getColor(context, R.color.card_bgd);
    }

    /**
     * This holds the last requested slide state, not the View visibility. It starts true, so a
     * first request to show does nothing.
     */
    private boolean isVisible = true;
    private void animateVisibility(boolean visible) {
        if (visible == this.isVisible) {
            return;
        }

        // Cancelling first lets the new slide start from the current translation. A reversal
        // partway through then continues from where the bar is, without jumping.
        if (isAnimating) {
            animator.cancel();
        }

        isVisible = visible;
        isAnimating = true;

        float startY = getTranslationY();
        // Hiding moves the bar down by its own height. For example, a 120px bar slides from
        // translation 0 to 120, which puts it fully below where it was laid out.
        float endY = visible ? 0 : getHeight();

        BaseInterpolator interpolator = visible ? new DecelerateInterpolator() : new AccelerateInterpolator();

        animator = ObjectAnimator.ofFloat(this, "translationY", startY, endY);
        animator.setInterpolator(interpolator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    private Drawable generateBackgroundGradient() {
        // The gradient fades from transparent card color at the top to opaque card color at the
        // bottom, so content shows through above the solid part.
        int transparentBgd = ColorUtil.applyAlpha(cardBgd, 0);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{transparentBgd, cardBgd});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // setSize only sets the intrinsic size. Used as a background, the drawable stretches to
        // the gradient view's bounds, so a width of 0 before layout does no harm.
        gradientDrawable.setSize(getWidth(), DimensionUtil.dpToPx(getContext(), 16));
        return gradientDrawable;
    }

    private boolean shouldBeVisible() {
        if (targetView == null || scrollView == null) {
            return false;
        }

        int scrollHeight = scrollView.getHeight();

        // Both coordinates are in the scroll content's space and are compared with the viewport
        // height, without the scroll offset. For example, with a height of 800, a target at
        // 600–1000 gives true, while targets at 900–1200 or 100–700 give false.
        return (targetView.getTop() < scrollHeight &&
                targetView.getBottom() > scrollHeight);
    }

    private void updateVisibility() {
        // This uses GONE rather than the slide, so layout changes show or hide the bar
        // immediately.
        setVisibility(shouldBeVisible() ? VISIBLE : GONE);
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        cardBgd = appTheme.get(ThemeColor.CARD_BGD);
        if (gradient != null) {
            gradient.setBackground(generateBackgroundGradient());
        }
        if (solid != null) {
            solid.setBackgroundColor(cardBgd);
        }
    }

    @Override
    public void onClick(View v) {
        if (scrollView != null && targetView != null) {
            // A target taller than the viewport minus padding is scrolled to padding above its
            // top. For example, with a viewport of 800, padding of 50 and a target 900 tall, the
            // scroll goes to top-50. Shorter targets are scrolled to exactly their top.
            if (targetView.getHeight() > scrollView.getHeight() - padding) {
                scrollView.smoothScrollTo(0, targetView.getTop()-padding);
                return;
            }
            scrollView.smoothScrollTo(0, targetView.getTop());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain children with the ids solid and gradient. Without them
        // findViewById returns null and the next call throws.
        solid = findViewById(R.id.solid);
        solid.setBackgroundColor(cardBgd);

        gradient = findViewById(R.id.gradient);
        gradient.setBackground(generateBackgroundGradient());
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The bar reacts only while the target straddles the bottom edge. Otherwise the visibility
        // set by the layout listeners stays as it is.
        if (shouldBeVisible()) {
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
            }
            // The bar slides in only at the very top (scrollY of 0) and slides away as soon as the
            // view is scrolled at all.
            animateVisibility(scrollY == 0);
        }
    }

    public void setScrollPadding(int padding) {
        this.padding = padding;
    }

    public void setScrollView(NestedScrollView parent) {
        if (scrollView != null) {
            // This detaches the bar from the previous scroll view so that view's scrolling no
            // longer drives it.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        }
        scrollView = parent;
        // animate as scroll changes
        scrollView.setOnScrollChangeListener(this);
        // The visibility is checked again after every layout pass, because the heights and
        // positions that shouldBeVisible reads only change then.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateVisibility();
            }
        });
    }

    public void setTargetView(View child) {
        targetView = child;
        // Layout passes of the target also trigger a check, for example when its content grows
        // past the bottom edge.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateVisibility();
            }
        });
    }
}
