/*
 * Builds CheckForDeferredDownloadsUseCase objects from two providers: an I/O CoroutineDispatcher
 * and a DeferredDownloadRepo. get() reads both providers again on every call and passes the values
 * to newInstance, so each call returns a new use case. create() only wraps the providers it is
 * given in a new factory.
 */
package com.sydato.android.home.container.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.repo.DeferredDownloadRepo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckForDeferredDownloadsUseCase_Factory implements Factory<CheckForDeferredDownloadsUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DeferredDownloadRepo> deferredDownloadRepoProvider;

  public CheckForDeferredDownloadsUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DeferredDownloadRepo> deferredDownloadRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.deferredDownloadRepoProvider = deferredDownloadRepoProvider;
  }

  @Override
  public CheckForDeferredDownloadsUseCase get() {
    // The dispatcher is read first and the repo second, matching the constructor's parameter
    // order.
    return newInstance(ioDispatcherProvider.get(), deferredDownloadRepoProvider.get());
  }

  public static CheckForDeferredDownloadsUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DeferredDownloadRepo> deferredDownloadRepoProvider) {
    return new CheckForDeferredDownloadsUseCase_Factory(ioDispatcherProvider, deferredDownloadRepoProvider);
  }

  // Static, so callers that already hold a dispatcher and a repo can build the use case without
  // providers.
  public static CheckForDeferredDownloadsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      DeferredDownloadRepo deferredDownloadRepo) {
    return new CheckForDeferredDownloadsUseCase(ioDispatcher, deferredDownloadRepo);
  }
}
