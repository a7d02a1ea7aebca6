/*
 * Builds EnqueueDeferredDownloadUseCase objects from two providers: an I/O CoroutineDispatcher and
 * a DeferredDownloadRepo. get() asks both providers for a value on every call and passes them to
 * newInstance, so repeated calls never share a use case instance. create() simply wraps the two
 * providers in a new factory.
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
public final class EnqueueDeferredDownloadUseCase_Factory implements Factory<EnqueueDeferredDownloadUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<DeferredDownloadRepo> deferredDownloadRepoProvider;

  public EnqueueDeferredDownloadUseCase_Factory(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DeferredDownloadRepo> deferredDownloadRepoProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.deferredDownloadRepoProvider = deferredDownloadRepoProvider;
  }

  @Override
  public EnqueueDeferredDownloadUseCase get() {
    // The dispatcher comes first and the repo second, the same order the use case constructor
    // takes them.
    return newInstance(ioDispatcherProvider.get(), deferredDownloadRepoProvider.get());
  }

  public static EnqueueDeferredDownloadUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<DeferredDownloadRepo> deferredDownloadRepoProvider) {
    return new EnqueueDeferredDownloadUseCase_Factory(ioDispatcherProvider, deferredDownloadRepoProvider);
  }

  // Static, so a use case can be built from ready values without going through providers.
  public static EnqueueDeferredDownloadUseCase newInstance(CoroutineDispatcher ioDispatcher,
      DeferredDownloadRepo deferredDownloadRepo) {
    return new EnqueueDeferredDownloadUseCase(ioDispatcher, deferredDownloadRepo);
  }
}
