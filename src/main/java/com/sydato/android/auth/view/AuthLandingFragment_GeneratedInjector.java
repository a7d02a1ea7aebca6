/*
 * Single-method contract for injecting dependencies into an AuthLandingFragment instance.
 */
package com.sydato.android.auth.view;

public interface AuthLandingFragment_GeneratedInjector {
  void injectAuthLandingFragment(AuthLandingFragment authLandingFragment);
}
