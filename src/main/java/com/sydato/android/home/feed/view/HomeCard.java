/*
 * Adds only the two-argument constructor that layout inflation uses; each card subclass implements
 * bindObject for its own feed item type T.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.bindableadapter.Bindable;

/**
 * One card of the home feed, inflated from its layout by the feed adapter's delegate and bound to
 * its feed item.
 */
public abstract class HomeCard<T> extends FrameLayout implements Bindable<T> {

    public HomeCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
