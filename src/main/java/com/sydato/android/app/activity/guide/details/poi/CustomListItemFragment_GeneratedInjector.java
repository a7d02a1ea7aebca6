/*
 * Declares the single method through which a component injects the dependencies of a
 * CustomListItemFragment.
 */
package com.sydato.android.app.activity.guide.details.poi;

public interface CustomListItemFragment_GeneratedInjector {
  void injectCustomListItemFragment(CustomListItemFragment customListItemFragment);
}
