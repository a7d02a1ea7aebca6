/*
 * Its one method takes the UserLikesActivity whose dependencies are to be injected.
 */
package com.sydato.android.feed;

/**
 * Hilt_UserLikesActivity.inject() casts its component to this type, so the component must implement it.
 */
public interface UserLikesActivity_GeneratedInjector {
  void injectUserLikesActivity(UserLikesActivity userLikesActivity);
}
