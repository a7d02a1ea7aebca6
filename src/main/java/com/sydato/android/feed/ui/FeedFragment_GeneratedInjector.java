/*
 * Its one method takes the FeedFragment whose dependencies get injected.
 */
package com.sydato.android.feed.ui;

/**
 * Hilt_FeedFragment.inject() casts its component to this type, so the component must implement it.
 */
public interface FeedFragment_GeneratedInjector {
  void injectFeedFragment(FeedFragment feedFragment);
}
