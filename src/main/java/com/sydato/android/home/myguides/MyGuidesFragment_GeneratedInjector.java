/*
 * Declares the call inject uses to fill MyGuidesFragment's dependencies.
 */
package com.sydato.android.home.myguides;

public interface MyGuidesFragment_GeneratedInjector {
  void injectMyGuidesFragment(MyGuidesFragment myGuidesFragment);
}
