/*
 * The click listener is set once in init and reads whichever category was bound last; before the
 * first bind a tap does nothing.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.home.list.CategoryDetailActivity
import com.sydato.bindableadapter.Bindable
import com.sydato.persistence.home.Category

/**
 * One category row; a tap opens the category's guides and subcategories.
 */
class CategoryItemView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), Bindable<Category> {

    private var category: Category? = null

    init {
        setOnClickListener {
            category?.let { CategoryDetailActivity.start(context, it.id, it.name, "categories") }
        }
    }

    override fun bindObject(category: Category) {
        // Kept for the click listener, which reads it when the row is tapped.
        this.category = category
        text = category.name
    }
}
