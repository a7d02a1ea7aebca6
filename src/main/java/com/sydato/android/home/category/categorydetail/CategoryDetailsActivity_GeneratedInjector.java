/*
 * Declares the call that Hilt_CategoryDetailsActivity.inject reaches by casting its component to
 * this type.
 */
package com.sydato.android.home.category.categorydetail;

public interface CategoryDetailsActivity_GeneratedInjector {
  void injectCategoryDetailsActivity(CategoryDetailsActivity categoryDetailsActivity);
}
