/*
 * Adds every adapter page as a child of a FrameLayout and shows one page at a time, fading between
 * pages. Page and child indices run in opposite directions (both mapping methods compute count - 1
 * - index), so page 0 is the last child and draws on top. setAdapter must run before
 * setCurrentPage, because it creates the children and resets currentPage to 0. setCurrentPage
 * cancels any running fades, snaps to the current page and animates toward the new one;
 * currentPage changes only when that animation ends. Subclasses can override onPageVisible and
 * onPageHidden.
 */
package com.sydato.android.identity.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.sydato.ui.ui.animation.EmptyAnimatorListener;

/**
 * Renders pages by toggling their visibility & placing them on top of one another.
 * Standard PagerAdapter compatible.
 */
public class StackViewPager extends FrameLayout {

    private PagerAdapter adapter;
    /**
     * Holds a page index, not a child index; it changes only in setAdapter and at the end of a
     * page animation.
     */
    private int currentPage = 0;

    public StackViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void cancelAnimations() {
        // Stops the fade on every child, so a new page change starts from views that are not still
        // animating.
        for (int i=0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
            getChildAt(i).clearAnimation();
        }
    }

    private boolean destinationAboveCurrentPage(int currentPageIndex, int destinationPage) {
        // Compares child indices, not page indices. With 3 pages, page 0 is child 2 and page 2 is
        // child 0, so moving from page 2 to page 0 gives 2 > 0 and the destination is drawn above.
        return pageIndexToViewIndex(destinationPage) > pageIndexToViewIndex(currentPageIndex);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    /**
     * Shows only the current page and hides all others.
     */
    private void hideAllButCurrentPage() {
        for (int i=0; i < getChildCount(); i++) {
            // The current page's child index is recomputed on each pass; it only holds while each
            // page added exactly one child.
            if (i == pageIndexToViewIndex(currentPage)) {
                getChildAt(i).setAlpha(1);
                getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                getChildAt(i).setAlpha(0);
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    protected void onPageHidden(View child) {

    }

    protected void onPageVisible(View child) {

    }

    /**
     * get the index of this page in the View hierarchy.
     */
    protected int pageIndexToViewIndex(int pageIndex) {
        // With 4 children, page 0 maps to child 3 and page 3 maps to child 0.
        return getChildCount() - 1 - pageIndex;
    }

    private void setHidden(View child) {
        child.setVisibility(View.INVISIBLE);
    }

    /**
     * Instantiates pages in reverse order so the first page ends up on top,
     * then hides every page below it.
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        cancelAnimations();
        removeAllViews();
        currentPage = 0;
        for (int i = adapter.getCount()-1; i >= 0; i--) {
            adapter.instantiateItem(this, i);
        }
        // Everything except the last child, which is page 0, is hidden. currentPage is reset to
        // page 0 above.
        for (int i = 0; i < getChildCount()-1; i++) {
            setHidden(getChildAt(i));
        }
    }

    private void setVisible(View child) {
        child.setVisibility(View.VISIBLE);
    }

    public void setCurrentPage(final int page) {
        cancelAnimations();
        // Snapping first leaves the current page fully opaque and all others hidden, even if a
        // cancelled fade had left them partly transparent.
        hideAllButCurrentPage();

        final View destination = getChildAt(pageIndexToViewIndex(page));
        final View current = getChildAt(pageIndexToViewIndex(currentPage));

        // The early return comes after the snap, so passing the current page still resets every
        // child's visibility.
        if (page == currentPage) { return; }

        final ViewPropertyAnimator animator;

        // When the destination is drawn above, it fades in over the current page. When it is
        // below, it is shown fully opaque underneath while the current page fades out on top of
        // it. Both fades last 150 ms.
        if (destinationAboveCurrentPage(currentPage, page)) {
            destination.setAlpha(0f);
            destination.setVisibility(View.VISIBLE);
            animator = destination.animate().alpha(1).setDuration(150).setInterpolator(new DecelerateInterpolator());
        } else {
            destination.setAlpha(1f);
            destination.setVisibility(View.VISIBLE);
            animator = current.animate().alpha(0).setDuration(150).setInterpolator(new AccelerateInterpolator());
        }

        animator.setListener(new EmptyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                onPageVisible(destination);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                current.setAlpha(0);
                current.setVisibility(View.INVISIBLE);
                onPageHidden(current);
                // currentPage is updated only here, so getCurrentPage still returns the old page
                // during the 150 ms fade.
                currentPage = page;
            }
        });

        animator.start();
    }

    /**
     * get the pager page index that corresponds to this view.
     */
    protected int viewIndexToPageIndex(int viewIndex) {
        // Inverse of pageIndexToViewIndex: with 4 children, child 0 is page 3 and child 3 is page
        // 0.
        return getChildCount() - 1 - viewIndex;
    }
}
