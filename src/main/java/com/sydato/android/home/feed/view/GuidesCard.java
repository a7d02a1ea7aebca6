/*
 * The header view gets the whole item, and a BindableAdapter lists its guides with the
 * home_feed_guide_row layout. The adapter stamps cardType on each row as it binds, so a row opened
 * from this card passes the card's type to the download extras. A null guide list shows as an
 * empty list.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.home.feed.view.header.BaseCardHeaderView;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.persistence.home.HomeGuide;

import java.util.ArrayList;

/**
 * A home card with a header and a list of guide rows; each row reports the card's type as its
 * method type when it is opened.
 */
public class GuidesCard<T extends GuidesItem> extends HomeCard<T> {

    /**
     * Any header that can bind T or a supertype of it.
     */
    private BaseCardHeaderView<? super T> header;
    private String cardType;
    private final BindableAdapter<HomeGuide, GuideFeedRowView> adapter =
            new BindableAdapter<HomeGuide, GuideFeedRowView>(R.layout.home_feed_guide_row) {
                @Override
                public void onBindBindableViewHolder(BindableViewHolder<HomeGuide, GuideFeedRowView> holder, HomeGuide item) {
                    // Set before the base binding, so the row already holds the type when it shows
                    // its guide.
                    holder.getItemView().setMethodType(cardType);
                    super.onBindBindableViewHolder(holder, item);
                }
            };

    public GuidesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.cardHeader);
        RecyclerView recyclerView = findViewById(R.id.guidesRecyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindObject(T item) {
        // Stored before setItems, so every row bound for this item reads the new card type.
        cardType = item.getCardType();
        header.bindObject(item);
        adapter.setItems(item.getGuides() != null ? item.getGuides() : new ArrayList<>());
    }
}
