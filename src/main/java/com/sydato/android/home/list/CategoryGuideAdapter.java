/*
 * Adapts guide rows for a list and stamps each row before it binds. The stamp records where a
 * download started from: the view-all list or a category, plus the card type given at
 * construction.
 */
package com.sydato.android.home.list;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideRowView;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.persistence.home.HomeGuide;

/**
 * The guides of a category (or of a feed card's "view all" list); each row reports where it was
 * opened from when the guide is downloaded.
 */
public class CategoryGuideAdapter extends BindableAdapter<HomeGuide, GuideRowView> {

    private final String title;
    private final String cardType;
    private final boolean isViewAll;

    public CategoryGuideAdapter(String title, String cardType, boolean isViewAll) {
        super(R.layout.home_guide_row);
        this.title = title;
        this.cardType = cardType;
        this.isViewAll = isViewAll;
    }

    @Override
    public void onBindBindableViewHolder(BindableViewHolder<HomeGuide, GuideRowView> holder, HomeGuide item) {
        GuideRowView row = holder.getItemView();
        // Set on every bind and ahead of super, because rows are recycled and each one must carry
        // this adapter's values rather than values left from an earlier item.
        row.setDownloadMethod(isViewAll ? "view_all" : "category");
        row.setMethodType(cardType);
        super.onBindBindableViewHolder(holder, item);
    }
}
