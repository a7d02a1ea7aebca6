/*
 * Builds DoesGuideNeedAppUpdateUseCase objects from an IO dispatcher and an Android Context. Each
 * get() reads both stored providers, casts the raw values and passes them to newInstance. create()
 * wraps the two providers in a factory.
 */
package com.sydato.android.home.guide_download.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DoesGuideNeedAppUpdateUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public DoesGuideNeedAppUpdateUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DoesGuideNeedAppUpdateUseCase get() {
    // The Context comes from whatever the provider supplies. This factory only passes it through
    // and does not pick between application and activity scope.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static DoesGuideNeedAppUpdateUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider) {
    return new DoesGuideNeedAppUpdateUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static DoesGuideNeedAppUpdateUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new DoesGuideNeedAppUpdateUseCase(ioDispatcher, context);
  }
}
