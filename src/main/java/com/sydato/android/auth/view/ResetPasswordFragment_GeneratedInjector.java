/*
 * The component hands ResetPasswordFragment to this single method, which fills the fragment's
 * injected fields.
 */
package com.sydato.android.auth.view;

/**
 * Hilt_ResetPasswordFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
