/*
 * Hilt's member-injection entry point for SendMagicLinkEmailFragment: the one method receives the
 * fragment and fills its injected fields.
 */
package com.sydato.android.auth.view;

/**
 * Hilt_SendMagicLinkEmailFragment.inject() casts its component to this type, so the component must
 * implement it.
 */
public interface SendMagicLinkEmailFragment_GeneratedInjector {
  void injectSendMagicLinkEmailFragment(SendMagicLinkEmailFragment sendMagicLinkEmailFragment);
}
