/*
 * Builds GetSessionGeneralInfoUseCase objects from two providers, an I/O coroutine dispatcher and
 * an Android Context. create wraps the providers. get resolves both providers on every call and
 * passes the values to newInstance, which calls the constructor.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionGeneralInfoUseCase_Factory implements Factory {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  public GetSessionGeneralInfoUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetSessionGeneralInfoUseCase get() {
    // A fresh use case is built on each call. The dispatcher comes first and the context second,
    // matching newInstance.
    return newInstance(ioDispatcherProvider.get(), contextProvider.get());
  }

  public static GetSessionGeneralInfoUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider) {
    return new GetSessionGeneralInfoUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetSessionGeneralInfoUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context) {
    return new GetSessionGeneralInfoUseCase(ioDispatcher, context);
  }
}
