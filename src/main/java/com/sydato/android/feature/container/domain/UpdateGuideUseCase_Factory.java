/*
 * Supplies UpdateGuideUseCase to Dagger. It needs a CoroutineDispatcher and a GuideUpdateRepo, the
 * same inputs as the update-availability factory. Each get() call reads both providers and builds
 * a new use case through newInstance.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.GuideUpdateRepo;

public final class UpdateGuideUseCase_Factory implements Factory<UpdateGuideUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<GuideUpdateRepo> guideUpdateRepoProvider;

  public UpdateGuideUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GuideUpdateRepo> guideUpdateRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.guideUpdateRepoProvider = guideUpdateRepoProvider;
  }

  @Override
  public UpdateGuideUseCase get() {
    // The dispatcher is read first and the repository second, in constructor order.
    return newInstance(ioDispatcherProvider.get(), guideUpdateRepoProvider.get());
  }

  public static UpdateGuideUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GuideUpdateRepo> guideUpdateRepoProvider) {
    return new UpdateGuideUseCase_Factory(ioDispatcherProvider, guideUpdateRepoProvider);
  }

  public static UpdateGuideUseCase newInstance(CoroutineDispatcher ioDispatcher,
      GuideUpdateRepo guideUpdateRepo) {
    // Passes both values straight to the constructor.
    return new UpdateGuideUseCase(ioDispatcher, guideUpdateRepo);
  }
}
