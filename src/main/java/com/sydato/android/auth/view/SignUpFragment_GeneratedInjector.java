/*
 * Hilt's member-injection entry point for SignUpFragment; its one method fills the fragment's
 * injected fields.
 */
package com.sydato.android.auth.view;

/**
 * Hilt_SignUpFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
