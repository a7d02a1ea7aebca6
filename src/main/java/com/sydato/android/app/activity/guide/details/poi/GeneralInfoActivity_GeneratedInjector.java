/*
 * Declares the single method through which a component injects the dependencies of a
 * GeneralInfoActivity.
 */
package com.sydato.android.app.activity.guide.details.poi;

public interface GeneralInfoActivity_GeneratedInjector {
  void injectGeneralInfoActivity(GeneralInfoActivity generalInfoActivity);
}
