/*
 * The injected flag makes inject do its work once per instance, even if it is called again. The
 * component is cast to SessionDiscussionFragment_GeneratedInjector and this instance to
 * SessionDiscussionFragment, so the instance must be one.
 */
package com.sydato.android.schedule.details.fragment;

import dagger.hilt.internal.UnsafeCasts;

import com.sydato.android.feed.ui.FeedFragment;

/**
 * Hilt base for SessionDiscussionFragment: the feed fragment's base holds the component; this one
 * injects the discussion's own members in its place.
 */
public abstract class Hilt_SessionDiscussionFragment extends FeedFragment {
  private boolean injected = false;

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SessionDiscussionFragment_GeneratedInjector) this.generatedComponent()).injectSessionDiscussionFragment(UnsafeCasts.<SessionDiscussionFragment>unsafeCast(this));
    }
  }
}
