/*
 * The component hands MagicLinkFragment to this single method, which fills the fragment's injected
 * fields.
 */
package com.sydato.android.auth.view;

/**
 * Hilt_MagicLinkFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface MagicLinkFragment_GeneratedInjector {
  void injectMagicLinkFragment(MagicLinkFragment magicLinkFragment);
}
