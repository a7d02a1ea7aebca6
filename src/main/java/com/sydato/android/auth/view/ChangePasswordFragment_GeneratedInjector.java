/*
 * Lets a component inject a ChangePasswordFragment's dependencies through one method.
 */
package com.sydato.android.auth.view;

public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
