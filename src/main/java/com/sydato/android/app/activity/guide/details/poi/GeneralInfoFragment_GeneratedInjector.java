/*
 * Declares the single method through which a component injects the dependencies of a
 * GeneralInfoFragment.
 */
package com.sydato.android.app.activity.guide.details.poi;

public interface GeneralInfoFragment_GeneratedInjector {
  void injectGeneralInfoFragment(GeneralInfoFragment generalInfoFragment);
}
