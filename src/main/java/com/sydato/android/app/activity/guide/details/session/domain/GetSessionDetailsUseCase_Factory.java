/*
 * Builds GetSessionDetailsUseCase objects from providers of an I/O coroutine dispatcher, an
 * Android Context and a GetLinkCategoriesUseCase, which comes from the poi details domain package.
 * create stores the providers in a new factory. get resolves each provider once per call and hands
 * the values to newInstance, which does the actual construction.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.app.activity.guide.details.poi.domain.GetLinkCategoriesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionDetailsUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider;

  public GetSessionDetailsUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.getLinkCategoriesUseCaseProvider = getLinkCategoriesUseCaseProvider;
  }

  @Override
  public GetSessionDetailsUseCase get() {
    // The provider values are passed in constructor order: dispatcher, context, then the
    // link-categories use case. No instance is kept, so two calls to get return two separate use
    // cases.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), getLinkCategoriesUseCaseProvider.get());
  }

  public static GetSessionDetailsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<GetLinkCategoriesUseCase> getLinkCategoriesUseCaseProvider) {
    return new GetSessionDetailsUseCase_Factory(ioDispatcherProvider, contextProvider, getLinkCategoriesUseCaseProvider);
  }

  /**
   * Static so that callers holding ready dependencies can skip the provider layer. get goes
   * through this method, so both paths run the same constructor call.
   */
  public static GetSessionDetailsUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      GetLinkCategoriesUseCase getLinkCategoriesUseCase) {
    return new GetSessionDetailsUseCase(ioDispatcher, context, getLinkCategoriesUseCase);
  }
}
