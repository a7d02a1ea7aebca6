/*
 * Dagger factory for RemoveSpaceUseCase, which needs an IO dispatcher, an Android Context and a
 * RemoveGuideUseCase. create() stores three providers, and get() resolves them in that order into
 * a new instance.
 */
package com.sydato.android.home.space_setting.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.home.myguides.domain.RemoveGuideUseCase;

public final class RemoveSpaceUseCase_Factory implements Factory<RemoveSpaceUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  /**
   * Provider for the guide-removal use case that the space-removal use case receives.
   */
  private final Provider<RemoveGuideUseCase> removeGuideUseCaseProvider;

  public RemoveSpaceUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider,
      Provider<RemoveGuideUseCase> removeGuideUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.removeGuideUseCaseProvider = removeGuideUseCaseProvider;
  }

  @Override
  public RemoveSpaceUseCase get() {
    // Resolves the dispatcher, context and guide-removal use case on every call, so each get()
    // returns a new RemoveSpaceUseCase.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get(), removeGuideUseCaseProvider.get());
  }

  public static RemoveSpaceUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<RemoveGuideUseCase> removeGuideUseCaseProvider) {
    return new RemoveSpaceUseCase_Factory(ioDispatcherProvider, contextProvider, removeGuideUseCaseProvider);
  }

  /**
   * Builds directly from already resolved values; the argument order must match the constructor.
   */
  public static RemoveSpaceUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context,
      RemoveGuideUseCase removeGuideUseCase) {
    return new RemoveSpaceUseCase(ioDispatcher, context, removeGuideUseCase);
  }
}
