package com.sydato.android.feature.inbox.view;

/**
 * inject() in Hilt_InboxFragment casts its component to this type before calling it.
 */
public interface InboxFragment_GeneratedInjector {
  void injectInboxFragment(InboxFragment inboxFragment);
}
