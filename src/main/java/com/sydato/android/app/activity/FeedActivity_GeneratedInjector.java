/*
 * Declares the one method through which the activity's Hilt component injects a FeedActivity's
 * members.
 */
package com.sydato.android.app.activity;

/**
 * Hilt_FeedActivity.inject() casts its component to this type, so the component must implement it.
 */
public interface FeedActivity_GeneratedInjector {
  void injectFeedActivity(FeedActivity feedActivity);
}
