/*
 * Supplies GetIsGuideUpdateAvailableUseCase to Dagger. Unlike most factories here, it takes no
 * Context: it needs a CoroutineDispatcher and a GuideUpdateRepo. Each get() call reads both
 * providers and builds a new use case through newInstance.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.GuideUpdateRepo;

public final class GetIsGuideUpdateAvailableUseCase_Factory implements Factory<GetIsGuideUpdateAvailableUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GuideUpdateRepo> guideUpdateRepoProvider;

  public GetIsGuideUpdateAvailableUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GuideUpdateRepo> guideUpdateRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.guideUpdateRepoProvider = guideUpdateRepoProvider;
  }

  @Override
  public GetIsGuideUpdateAvailableUseCase get() {
    // The dispatcher comes first and the repository second, in constructor order.
    return newInstance(ioDispatcherProvider.get(), guideUpdateRepoProvider.get());
  }

  public static GetIsGuideUpdateAvailableUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GuideUpdateRepo> guideUpdateRepoProvider) {
    return new GetIsGuideUpdateAvailableUseCase_Factory(ioDispatcherProvider, guideUpdateRepoProvider);
  }

  public static GetIsGuideUpdateAvailableUseCase newInstance(CoroutineDispatcher ioDispatcher,
      GuideUpdateRepo guideUpdateRepo) {
    // Passes both values through unchanged, so the GuideUpdateRepo instance is whatever its
    // provider returned.
    return new GetIsGuideUpdateAvailableUseCase(ioDispatcher, guideUpdateRepo);
  }
}
