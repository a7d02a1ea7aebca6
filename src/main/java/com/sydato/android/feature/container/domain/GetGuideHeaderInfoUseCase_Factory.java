/*
 * Supplies GetGuideHeaderInfoUseCase to Dagger. Besides a Context and a CoroutineDispatcher, this
 * factory depends on a GetIsStandaloneAppUseCase provider, so building this use case first asks
 * Dagger for that one. Each get() call reads the three providers and constructs a new use case
 * through newInstance.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class GetGuideHeaderInfoUseCase_Factory implements Factory<GetGuideHeaderInfoUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GetIsStandaloneAppUseCase> isStandaloneAppUseCaseProvider;

  public GetGuideHeaderInfoUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetIsStandaloneAppUseCase> isStandaloneAppUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.isStandaloneAppUseCaseProvider = isStandaloneAppUseCaseProvider;
  }

  @Override
  public GetGuideHeaderInfoUseCase get() {
    // Calling isStandaloneAppUseCaseProvider.get() may itself run that use case's factory before
    // this constructor is called.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), isStandaloneAppUseCaseProvider.get());
  }

  public static GetGuideHeaderInfoUseCase_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetIsStandaloneAppUseCase> isStandaloneAppUseCaseProvider) {
    return new GetGuideHeaderInfoUseCase_Factory(contextProvider, ioDispatcherProvider, isStandaloneAppUseCaseProvider);
  }

  public static GetGuideHeaderInfoUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, GetIsStandaloneAppUseCase isStandaloneAppUseCase) {
    // The arguments are passed in constructor order: context, dispatcher, then the standalone-app
    // use case.
    return new GetGuideHeaderInfoUseCase(context, ioDispatcher, isStandaloneAppUseCase);
  }
}
