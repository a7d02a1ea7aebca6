/*
 * Creates GetSocialLinkingEnabledUseCase instances from an Android Context, which get() reads from
 * its provider once per call before passing it to newInstance.
 */
package com.sydato.android.feature.edit_settings.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSocialLinkingEnabledUseCase_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public GetSocialLinkingEnabledUseCase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static GetSocialLinkingEnabledUseCase_Factory create(
      Provider<Context> contextProvider) {
    return new GetSocialLinkingEnabledUseCase_Factory(contextProvider);
  }

  public static GetSocialLinkingEnabledUseCase newInstance(Context context) {
    return new GetSocialLinkingEnabledUseCase(context);
  }

  @Override
  public GetSocialLinkingEnabledUseCase get() {
    // Every call constructs a new use case; whether the Context is the same object each time
    // depends on the provider.
    return newInstance(contextProvider.get());
  }
}
