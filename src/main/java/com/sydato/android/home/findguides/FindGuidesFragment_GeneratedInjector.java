/*
 * Declares the one call that injects a FindGuidesFragment.
 */
package com.sydato.android.home.findguides;

public interface FindGuidesFragment_GeneratedInjector {
  void injectFindGuidesFragment(FindGuidesFragment findGuidesFragment);
}
