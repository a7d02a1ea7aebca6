/*
 * Fills the mainDispatcher field of an SSOLoginFragment after the fragment has been constructed.
 * The injector holds a CoroutineDispatcher provider. injectMembers fetches one dispatcher per call
 * and hands it to the static injectMainDispatcher, which assigns the field.
 */
package com.sydato.android.auth.view;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.MembersInjector;

import com.sydato.common.di.MainDispatcher;

import javax.inject.Provider;

public final class SSOLoginFragment_MembersInjector implements MembersInjector {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public SSOLoginFragment_MembersInjector(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  public void injectMembers(Object instance) {
    // Casts without checking the type, so passing anything other than an SSOLoginFragment throws
    // ClassCastException.
    injectMembers((SSOLoginFragment) instance);
  }

  public void injectMembers(SSOLoginFragment instance) {
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static MembersInjector create(
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new SSOLoginFragment_MembersInjector(mainDispatcherProvider);
  }

  @MainDispatcher
  public static void injectMainDispatcher(SSOLoginFragment instance,
      CoroutineDispatcher mainDispatcher) {
    // Assigns the field directly, so the field cannot be private and must be reachable from this
    // package.
    instance.mainDispatcher = mainDispatcher;
  }
}
