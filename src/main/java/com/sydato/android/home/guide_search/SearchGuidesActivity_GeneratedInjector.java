/*
 * Declares the single method that inject in Hilt_SearchGuidesActivity calls on the component to
 * inject a SearchGuidesActivity.
 */
package com.sydato.android.home.guide_search;

public interface SearchGuidesActivity_GeneratedInjector {
  void injectSearchGuidesActivity(SearchGuidesActivity searchGuidesActivity);
}
