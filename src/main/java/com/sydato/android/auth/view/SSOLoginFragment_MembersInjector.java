package com.sydato.android.auth.view;

import N5.F_2;

import V2.a_2;

import com.sydato.common.di.MainDispatcher;

import javax.inject.Provider;

public final class SSOLoginFragment_MembersInjector implements a_2 {
  private final Provider<F_2> mainDispatcherProvider;

  public SSOLoginFragment_MembersInjector(
      Provider<F_2> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public void injectMembers(Object instance) {
    // Untyped entry point; a non-SSOLoginFragment argument throws ClassCastException.
    injectMembers((SSOLoginFragment) instance);
  }

  public void injectMembers(SSOLoginFragment instance) {
    // Fetches a dispatcher on every injection rather than caching one.
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static a_2 create(
      Provider<F_2> mainDispatcherProvider) {
    return new SSOLoginFragment_MembersInjector(mainDispatcherProvider);
  }

  @MainDispatcher
  public static void injectMainDispatcher(SSOLoginFragment instance,
      F_2 mainDispatcher) {
    // Writes the field directly, so SSOLoginFragment.mainDispatcher must stay non-private and
    // visible from this package.
    instance.mainDispatcher = mainDispatcher;
  }
}
