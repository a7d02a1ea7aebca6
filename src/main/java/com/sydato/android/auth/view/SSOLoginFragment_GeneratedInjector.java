/*
 * The component hands SSOLoginFragment to this single method, which fills the fragment's injected
 * fields.
 */
package com.sydato.android.auth.view;

/**
 * Hilt_SSOLoginFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface SSOLoginFragment_GeneratedInjector {
  void injectSSOLoginFragment(SSOLoginFragment sSOLoginFragment);
}
