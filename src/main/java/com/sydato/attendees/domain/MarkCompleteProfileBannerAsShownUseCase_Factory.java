/*
 * Creates MarkCompleteProfileBannerAsShownUseCase from a Context provider alone. get resolves the
 * Context on each call and constructs a new use case through newInstance.
 */
package com.sydato.attendees.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkCompleteProfileBannerAsShownUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public MarkCompleteProfileBannerAsShownUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MarkCompleteProfileBannerAsShownUseCase get() {
    // No coroutine dispatcher is injected; the Context is the only dependency.
    return newInstance(contextProvider.get());
  }

  public static MarkCompleteProfileBannerAsShownUseCase_Factory create(
      Provider<Context> contextProvider) {
    return new MarkCompleteProfileBannerAsShownUseCase_Factory(contextProvider);
  }

  public static MarkCompleteProfileBannerAsShownUseCase newInstance(Context context) {
    return new MarkCompleteProfileBannerAsShownUseCase(context);
  }
}
