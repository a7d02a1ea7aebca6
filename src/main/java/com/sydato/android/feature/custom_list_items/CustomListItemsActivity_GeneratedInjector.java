/*
 * Hilt_CustomListItemsActivity casts its component to this interface and calls it once.
 */
package com.sydato.android.feature.custom_list_items;

public interface CustomListItemsActivity_GeneratedInjector {
  void injectCustomListItemsActivity(CustomListItemsActivity customListItemsActivity);
}
