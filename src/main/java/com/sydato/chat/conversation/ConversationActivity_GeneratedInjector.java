/*
 * A single method through which the component injects a ConversationActivity instance.
 */
package com.sydato.chat.conversation;

/**
 * The activity component implements this. Hilt_ConversationActivity casts generatedComponent() to it
 * to inject the activity.
 */
public interface ConversationActivity_GeneratedInjector {
  void injectConversationActivity(ConversationActivity conversationActivity);
}
