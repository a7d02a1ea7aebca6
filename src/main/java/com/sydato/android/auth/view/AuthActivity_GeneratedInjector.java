/*
 * Declares the one method a component uses to fill AuthActivity's injected members.
 */
package com.sydato.android.auth.view;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
