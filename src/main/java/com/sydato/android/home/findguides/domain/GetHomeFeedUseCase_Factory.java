package com.sydato.android.home.findguides.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.repo.HomeRepo;
import com.sydato.persistence.managers.CurrentSpaceManager;

/**
 * Builds a GetHomeFeedUseCase; note the parameter order differs from
 * GetGuideClickActionUseCase_Factory, with the context last.
 */
public final class GetHomeFeedUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 currentSpaceManagerProvider;

  private final d_2 homeRepoProvider;

  private final d_2 contextProvider;

  public GetHomeFeedUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 currentSpaceManagerProvider,
      d_2 homeRepoProvider, d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.homeRepoProvider = homeRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetHomeFeedUseCase get() {
    // Each provider is resolved on every call, so a provider that does not cache yields fresh
    // dependencies per use case.
    return newInstance((K_2) ioDispatcherProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (HomeRepo) homeRepoProvider.get(), (Context) contextProvider.get());
  }

  public static GetHomeFeedUseCase_Factory create(d_2 ioDispatcherProvider,
      d_2 currentSpaceManagerProvider,
      d_2 homeRepoProvider, d_2 contextProvider) {
    return new GetHomeFeedUseCase_Factory(ioDispatcherProvider, currentSpaceManagerProvider, homeRepoProvider, contextProvider);
  }

  public static GetHomeFeedUseCase newInstance(K_2 ioDispatcher,
      CurrentSpaceManager currentSpaceManager, HomeRepo homeRepo, Context context) {
    return new GetHomeFeedUseCase(ioDispatcher, currentSpaceManager, homeRepo, context);
  }
}
