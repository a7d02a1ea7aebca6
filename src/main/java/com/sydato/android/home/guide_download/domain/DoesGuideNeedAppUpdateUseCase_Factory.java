package com.sydato.android.home.guide_download.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DoesGuideNeedAppUpdateUseCase_Factory implements d_2 {
  // Both providers are asked only inside get(), so building the factory touches neither the
  // dispatcher nor the context.
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public DoesGuideNeedAppUpdateUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  // A new use case per call; the raw-provider casts fail at runtime if the bindings are wrong.
  @Override
  public DoesGuideNeedAppUpdateUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static DoesGuideNeedAppUpdateUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 contextProvider) {
    return new DoesGuideNeedAppUpdateUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static DoesGuideNeedAppUpdateUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new DoesGuideNeedAppUpdateUseCase(ioDispatcher, context);
  }
}
