/*
 * Assembles GetShouldShowCompleteProfileBannerUseCase from three providers: the current user
 * manager, the current guide manager and an Android Context. create and the constructor only keep
 * the providers. get resolves all three in that order before passing them to newInstance, the one
 * place where the use case constructor is called, so each get yields a new use case.
 */
package com.sydato.attendees.domain;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShouldShowCompleteProfileBannerUseCase_Factory implements Factory {
  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<Context> contextProvider;

  public GetShouldShowCompleteProfileBannerUseCase_Factory(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<Context> contextProvider) {
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetShouldShowCompleteProfileBannerUseCase get() {
    // The three providers are resolved left to right on every call, so an exception from an
    // earlier one stops the later ones from being asked.
    return newInstance(currentUserManagerProvider.get(), currentGuideManagerProvider.get(), contextProvider.get());
  }

  public static GetShouldShowCompleteProfileBannerUseCase_Factory create(
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<Context> contextProvider) {
    return new GetShouldShowCompleteProfileBannerUseCase_Factory(currentUserManagerProvider, currentGuideManagerProvider, contextProvider);
  }

  public static GetShouldShowCompleteProfileBannerUseCase newInstance(
      CurrentUserManager currentUserManager, CurrentGuideManager currentGuideManager,
      Context context) {
    // The arguments must stay in the order user manager, guide manager, context, as the use case
    // constructor expects.
    return new GetShouldShowCompleteProfileBannerUseCase(currentUserManager, currentGuideManager, context);
  }
}
