/*
 * Header for the categories card whose "view all" button opens CategoryListActivity at the bound
 * item's detail URL.
 */
package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.rest.model.homefeed.CategoriesItem;
import com.sydato.android.home.list.CategoryListActivity;

public class CategoriesCardHeaderView extends BaseCardHeaderView<CategoriesItem> {

    public CategoriesCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        // currentItem is set by the base bindObject; a click before any bind would find it null.
        CategoryListActivity.start(view.getContext(), currentItem.getDetailUrl());
    }

    public void setTitle() {
        super.setTitle(getResources().getString(R.string.CATEGORIES));
    }

    @Override
    public void bindObject(CategoriesItem CategoriesItem) {
        super.bindObject(CategoriesItem);
        super.setActionButtonContentDesc(R.string.CATEGORIES);
        // Runs after super.bindObject, which hides the button, so the item's hasMoreResults flag
        // decides the final state.
        setActionButtonVisible(CategoriesItem.hasMoreResults());
    }
}
