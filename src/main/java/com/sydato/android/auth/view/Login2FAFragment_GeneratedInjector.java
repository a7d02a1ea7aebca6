/*
 * The component hands Login2FAFragment to this single method, which fills the fragment's injected
 * fields.
 */
package com.sydato.android.auth.view;

/**
 * Hilt_Login2FAFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface Login2FAFragment_GeneratedInjector {
  void injectLogin2FAFragment(Login2FAFragment login2FAFragment);
}
