/*
 * Produces GetGeneralInfoUseCase instances for Dagger from a coroutine dispatcher, the
 * current-user and total rating use cases, and an Android Context. The constructor and create only
 * keep the four providers. get resolves them and forwards the values to newInstance, which can
 * also be used on its own with ready values. Unlike the custom list item details factory in this
 * package, this one takes no restriction or link category use case.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGeneralInfoUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider;

  private final Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider;

  private final Provider<Context> contextProvider;

  public GetGeneralInfoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getCurrentUserRatingUseCaseProvider = getCurrentUserRatingUseCaseProvider;
    this.getTotalRatingUseCaseProvider = getTotalRatingUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetGeneralInfoUseCase get() {
    // Providers are read in the order dispatcher, current-user rating, total rating, context, once
    // per call, so every get builds a separate use case.
    return newInstance(ioDispatcherProvider.get(), getCurrentUserRatingUseCaseProvider.get(), getTotalRatingUseCaseProvider.get(), contextProvider.get());
  }

  public static GetGeneralInfoUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<Context> contextProvider) {
    return new GetGeneralInfoUseCase_Factory(ioDispatcherProvider, getCurrentUserRatingUseCaseProvider, getTotalRatingUseCaseProvider, contextProvider);
  }

  /**
   * Context comes last here, after the rating use cases, unlike the details factory, where it
   * follows the dispatcher.
   */
  public static GetGeneralInfoUseCase newInstance(CoroutineDispatcher ioDispatcher,
      GetCurrentUserRatingUseCase getCurrentUserRatingUseCase,
      GetTotalRatingUseCase getTotalRatingUseCase, Context context) {
    return new GetGeneralInfoUseCase(ioDispatcher, getCurrentUserRatingUseCase, getTotalRatingUseCase, context);
  }
}
