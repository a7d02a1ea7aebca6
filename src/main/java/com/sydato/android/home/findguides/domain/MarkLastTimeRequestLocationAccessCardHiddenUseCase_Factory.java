package com.sydato.android.home.findguides.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.android.repo.HomeRepo;

/**
 * Builds a MarkLastTimeRequestLocationAccessCardHiddenUseCase from a dispatcher provider and a
 * HomeRepo provider, both resolved again on every get().
 */
public final class MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 homeRepoProvider;

  public MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory(
      d_2 ioDispatcherProvider, d_2 homeRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.homeRepoProvider = homeRepoProvider;
  }

  @Override
  public MarkLastTimeRequestLocationAccessCardHiddenUseCase get() {
    // The cast order must match the create() arguments: dispatcher first, repo second.
    return newInstance((K_2) ioDispatcherProvider.get(), (HomeRepo) homeRepoProvider.get());
  }

  public static MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 homeRepoProvider) {
    return new MarkLastTimeRequestLocationAccessCardHiddenUseCase_Factory(ioDispatcherProvider, homeRepoProvider);
  }

  public static MarkLastTimeRequestLocationAccessCardHiddenUseCase newInstance(
      K_2 ioDispatcher, HomeRepo homeRepo) {
    return new MarkLastTimeRequestLocationAccessCardHiddenUseCase(ioDispatcher, homeRepo);
  }
}
