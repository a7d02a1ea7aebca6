/*
 * Declares the call that Hilt_CategoryListActivity.inject reaches by casting its component to this
 * type.
 */
package com.sydato.android.home.category.categorylist;

public interface CategoryListActivity_GeneratedInjector {
  void injectCategoryListActivity(CategoryListActivity categoryListActivity);
}
