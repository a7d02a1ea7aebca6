/*
 * Shows a home-feed card of categories. A header is bound to the whole item, and a RecyclerView
 * lists only the top-level categories through a BindableAdapter.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.rest.model.homefeed.CategoriesItem;
import com.sydato.android.home.feed.view.header.CategoriesCardHeaderView;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.persistence.home.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoriesCard extends HomeCard<CategoriesItem> {

    private CategoriesCardHeaderView headerView;
    private RecyclerView recyclerView;
    /**
     * Created with the view, so the adapter exists before onFinishInflate attaches it; each row is
     * inflated from home_feed_category_row.
     */
    private BindableAdapter<Category, CategoryItemView> adapter = new BindableAdapter<>(R.layout.home_feed_category_row);

    public CategoriesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before bindObject, because headerView and recyclerView are looked up here.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.categoriesRecyclerView);
        headerView = (CategoriesCardHeaderView)findViewById(R.id.cardHeader);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindObject(CategoriesItem object) {
        headerView.bindObject(object);
        List<Category> cats = new ArrayList<>();
        // Keeps only categories with no parent, in their original order. For example, A (no
        // parent) and B (parent A) give the list [A].
        for (Category cat : object.getCategories()){
            if (null == cat.getParent()){
                cats.add(cat);
            }
        }
        adapter.setItems(cats);
    }
}
