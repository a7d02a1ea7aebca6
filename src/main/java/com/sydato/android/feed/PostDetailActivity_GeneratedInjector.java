/*
 * Its single method takes the PostDetailActivity instance whose dependencies are to be injected.
 */
package com.sydato.android.feed;

/**
 * Hilt_PostDetailActivity.inject() casts its component to this type, so the component must implement it.
 */
public interface PostDetailActivity_GeneratedInjector {
  void injectPostDetailActivity(PostDetailActivity postDetailActivity);
}
