/*
 * Supplies RefreshBlocklistUseCase to Dagger. It needs a CoroutineDispatcher and a
 * BlocklistRepository, and no Context. Each get() call reads both providers and passes them to
 * newInstance, which builds a fresh use case. The static create method wraps the two providers in
 * a new factory.
 */
package com.sydato.android.feature.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRepository;

public final class RefreshBlocklistUseCase_Factory implements Factory<RefreshBlocklistUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  public RefreshBlocklistUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  @Override
  public RefreshBlocklistUseCase get() {
    // The dispatcher is read first and the repository second, matching the constructor.
    return newInstance(ioDispatcherProvider.get(), blocklistRepositoryProvider.get());
  }

  public static RefreshBlocklistUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    return new RefreshBlocklistUseCase_Factory(ioDispatcherProvider, blocklistRepositoryProvider);
  }

  public static RefreshBlocklistUseCase newInstance(CoroutineDispatcher ioDispatcher,
      BlocklistRepository blocklistRepository) {
    // The repository reaches the use case exactly as its provider returned it.
    return new RefreshBlocklistUseCase(ioDispatcher, blocklistRepository);
  }
}
