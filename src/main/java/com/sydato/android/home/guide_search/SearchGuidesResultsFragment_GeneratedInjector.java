/*
 * Declares the single method that inject in Hilt_SearchGuidesResultsFragment calls on the
 * component to inject the fragment.
 */
package com.sydato.android.home.guide_search;

public interface SearchGuidesResultsFragment_GeneratedInjector {
  void injectSearchGuidesResultsFragment(SearchGuidesResultsFragment searchGuidesResultsFragment);
}
