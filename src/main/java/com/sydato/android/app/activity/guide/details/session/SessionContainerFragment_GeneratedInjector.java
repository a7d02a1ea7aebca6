/*
 * Declares the single method that injects a SessionContainerFragment's dependencies.
 */
package com.sydato.android.app.activity.guide.details.session;

public interface SessionContainerFragment_GeneratedInjector {
  void injectSessionContainerFragment(SessionContainerFragment sessionContainerFragment);
}
