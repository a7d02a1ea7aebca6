package com.sydato.android.feature.inbox.view;

/**
 * inject() in Hilt_InboxActivity casts its component to this type before calling it.
 */
public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
