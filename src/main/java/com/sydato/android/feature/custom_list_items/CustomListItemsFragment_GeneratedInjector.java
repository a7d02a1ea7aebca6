/*
 * Hilt_CustomListItemsFragment casts its component to this interface and calls it once.
 */
package com.sydato.android.feature.custom_list_items;

public interface CustomListItemsFragment_GeneratedInjector {
  void injectCustomListItemsFragment(CustomListItemsFragment customListItemsFragment);
}
