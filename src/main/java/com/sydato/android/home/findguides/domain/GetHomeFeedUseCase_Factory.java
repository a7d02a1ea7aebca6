/*
 * Creates GetHomeFeedUseCase objects for Dagger. The constructor and create() store four
 * providers, for a dispatcher, a CurrentSpaceManager, a HomeRepo and a Context. On every call,
 * get() asks each provider for a value and passes the values, cast to their types, to newInstance,
 * which calls the use case constructor.
 */
package com.sydato.android.home.findguides.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.HomeRepo;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class GetHomeFeedUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider currentSpaceManagerProvider;

  private final Provider homeRepoProvider;

  private final Provider contextProvider;

  public GetHomeFeedUseCase_Factory(Provider ioDispatcherProvider,
      Provider currentSpaceManagerProvider,
      Provider homeRepoProvider, Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.homeRepoProvider = homeRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetHomeFeedUseCase get() {
    // The order here is dispatcher, space manager, repo, then context, and it must match
    // newInstance's parameters; a provider in the wrong slot fails its cast with
    // ClassCastException.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (HomeRepo) homeRepoProvider.get(), (Context) contextProvider.get());
  }

  public static GetHomeFeedUseCase_Factory create(Provider ioDispatcherProvider,
      Provider currentSpaceManagerProvider,
      Provider homeRepoProvider, Provider contextProvider) {
    return new GetHomeFeedUseCase_Factory(ioDispatcherProvider, currentSpaceManagerProvider, homeRepoProvider, contextProvider);
  }

  public static GetHomeFeedUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentSpaceManager currentSpaceManager, HomeRepo homeRepo, Context context) {
    return new GetHomeFeedUseCase(ioDispatcher, currentSpaceManager, homeRepo, context);
  }
}
