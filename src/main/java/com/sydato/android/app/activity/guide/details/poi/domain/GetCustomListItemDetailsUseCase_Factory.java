/*
 * Assembles GetCustomListItemDetailsUseCase for Dagger from six dependencies, each reached through
 * its own Provider: a coroutine dispatcher, an Android Context and four other use cases from this
 * package. create and the constructor only store the providers, and nothing is resolved until get
 * runs. get then pulls one value from every provider and hands them to newInstance. newInstance
 * calls the use case constructor in the same fixed argument order.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCustomListItemDetailsUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetIsCustomListItemRestrictedUseCase> getIsCustomListItemRestrictedUseCaseProvider;

  private final Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider;

  private final Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider;

  private final Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider;

  /**
   * Each provider has a distinct type, so passing them in the wrong order fails to compile instead
   * of wiring the wrong dependency.
   */
  public GetCustomListItemDetailsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<GetIsCustomListItemRestrictedUseCase> getIsCustomListItemRestrictedUseCaseProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getIsCustomListItemRestrictedUseCaseProvider = getIsCustomListItemRestrictedUseCaseProvider;
    this.getCurrentUserRatingUseCaseProvider = getCurrentUserRatingUseCaseProvider;
    this.getTotalRatingUseCaseProvider = getTotalRatingUseCaseProvider;
    this.getLinkCategoriesUseCaseProvider = getLinkCategoriesUseCaseProvider;
  }

  @Override
  public GetCustomListItemDetailsUseCase get() {
    // The providers are resolved left to right in parameter order, one call each, every time get
    // runs. Each call therefore yields a new use case built from whatever the providers supply at
    // that moment.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), getIsCustomListItemRestrictedUseCaseProvider.get(), getCurrentUserRatingUseCaseProvider.get(), getTotalRatingUseCaseProvider.get(), getLinkCategoriesUseCaseProvider.get());
  }

  public static GetCustomListItemDetailsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<GetIsCustomListItemRestrictedUseCase> getIsCustomListItemRestrictedUseCaseProvider,
      Provider<GetCurrentUserRatingUseCase> getCurrentUserRatingUseCaseProvider,
      Provider<GetTotalRatingUseCase> getTotalRatingUseCaseProvider,
      Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider) {
    return new GetCustomListItemDetailsUseCase_Factory(ioDispatcherProvider, contextProvider, getIsCustomListItemRestrictedUseCaseProvider, getCurrentUserRatingUseCaseProvider, getTotalRatingUseCaseProvider, getLinkCategoriesUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold all six values; it skips the providers
   * entirely.
   */
  public static GetCustomListItemDetailsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context,
      GetIsCustomListItemRestrictedUseCase getIsCustomListItemRestrictedUseCase,
      GetCurrentUserRatingUseCase getCurrentUserRatingUseCase,
      GetTotalRatingUseCase getTotalRatingUseCase,
      GetLinkCategoriesUseCase getLinkCategoriesUseCase) {
    return new GetCustomListItemDetailsUseCase(ioDispatcher, context, getIsCustomListItemRestrictedUseCase, getCurrentUserRatingUseCase, getTotalRatingUseCase, getLinkCategoriesUseCase);
  }
}
