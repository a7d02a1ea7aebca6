/*
 * Declares the single method through which a component injects the dependencies of a
 * CustomListItemActivity.
 */
package com.sydato.android.app.activity.guide.details.poi;

public interface CustomListItemActivity_GeneratedInjector {
  void injectCustomListItemActivity(CustomListItemActivity customListItemActivity);
}
