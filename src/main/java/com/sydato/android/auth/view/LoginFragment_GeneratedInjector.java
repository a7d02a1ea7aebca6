/*
 * The component hands LoginFragment to this single method, which fills the fragment's injected
 * fields.
 */
package com.sydato.android.auth.view;

/**
 * Hilt_LoginFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
