/*
 * Sets a default vertical LinearLayoutManager on a RecyclerView in its constructor, so subclasses
 * and layouts need only supply an adapter.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * The vertical list of a home page; subclasses fill it with their feed.
 */
public class HomeRecyclerView extends GuidebookRecyclerView {

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }
}
