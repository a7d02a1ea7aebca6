/*
 * Its single method takes the fragment and fills its injected members;
 * Hilt_SessionDiscussionFragment.inject calls it.
 */
package com.sydato.android.schedule.details.fragment;

/**
 * Implemented by the dependency component; generatedComponent() is cast to it to inject the
 * fragment.
 */
public interface SessionDiscussionFragment_GeneratedInjector {
  void injectSessionDiscussionFragment(SessionDiscussionFragment sessionDiscussionFragment);
}
