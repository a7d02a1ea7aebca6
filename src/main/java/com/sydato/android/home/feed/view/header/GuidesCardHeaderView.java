/*
 * Header for guide cards whose button opens CategoryDetailActivity with the bound item's URL,
 * title resource, card type and custom label.
 */
package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.home.list.CategoryDetailActivity;

public class GuidesCardHeaderView extends BaseCardHeaderView<GuidesItem> {

    /**
     * Separate from the base class's currentItem; onClick reads this one, which bindObject sets
     * after the base bind.
     */
    private GuidesItem currentItem;

    public GuidesCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        CategoryDetailActivity.start(view.getContext(),
            currentItem.getDetailUrl(),
            currentItem.getTitleRes(),
            currentItem.getCardType(),
            currentItem.getCustomLabel());
    }

    @Override
    public void bindObject(GuidesItem item) {
        super.bindObject(item);

        currentItem = item;
        setActionButtonVisible(item.hasMoreResults());

        // Same choice as the base title: the custom label if non-empty, otherwise the title
        // resource, appended to the button text.
        if (currentItem.getCustomLabel() == null || currentItem.getCustomLabel().isEmpty()) {
            super.setActionButtonContentDesc(currentItem.getTitleRes());
        } else {
            super.setActionButtonContentDesc(currentItem.getCustomLabel());
        }
    }
}
