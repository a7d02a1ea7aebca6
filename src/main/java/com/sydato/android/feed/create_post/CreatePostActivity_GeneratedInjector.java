/*
 * Its single method takes the CreatePostActivity instance whose dependencies are to be injected.
 */
package com.sydato.android.feed.create_post;

/**
 * Hilt_CreatePostActivity.inject() casts its component to this type, so the component must implement it.
 */
public interface CreatePostActivity_GeneratedInjector {
  void injectCreatePostActivity(CreatePostActivity createPostActivity);
}
