/*
 * Declares the one call that injects a HomeActivity.
 */
package com.sydato.android.home.container;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
