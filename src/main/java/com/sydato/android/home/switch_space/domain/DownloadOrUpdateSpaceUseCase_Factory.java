/*
 * Dagger factory for DownloadOrUpdateSpaceUseCase. It combines an IO coroutine dispatcher with the
 * space_search use cases that fetch the latest space and download a space. create() keeps three
 * providers; get() resolves them and hands them to newInstance(), which calls the constructor.
 */
package com.sydato.android.home.switch_space.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.android.home.space_search.domain.DownloadSpaceUseCase;
import com.sydato.android.home.space_search.domain.GetLatestSpaceUseCase;

public final class DownloadOrUpdateSpaceUseCase_Factory implements Factory<DownloadOrUpdateSpaceUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Provider for the latest-space lookup from the space_search package.
   */
  private final Provider<GetLatestSpaceUseCase> getLatestSpaceUseCaseProvider;

  private final Provider<DownloadSpaceUseCase> downloadUseCaseProvider;

  public DownloadOrUpdateSpaceUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetLatestSpaceUseCase> getLatestSpaceUseCaseProvider,
      Provider<DownloadSpaceUseCase> downloadUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.getLatestSpaceUseCaseProvider = getLatestSpaceUseCaseProvider;
    this.downloadUseCaseProvider = downloadUseCaseProvider;
  }

  @Override
  public DownloadOrUpdateSpaceUseCase get() {
    // Providers are resolved on every call in the order dispatcher, latest-space lookup, download,
    // and a new use case is built each time.
    return newInstance(ioDispatcherProvider.get(), getLatestSpaceUseCaseProvider.get(), downloadUseCaseProvider.get());
  }

  public static DownloadOrUpdateSpaceUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<GetLatestSpaceUseCase> getLatestSpaceUseCaseProvider,
      Provider<DownloadSpaceUseCase> downloadUseCaseProvider) {
    return new DownloadOrUpdateSpaceUseCase_Factory(ioDispatcherProvider, getLatestSpaceUseCaseProvider, downloadUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies; keep its
   * parameter order in step with the constructor.
   */
  public static DownloadOrUpdateSpaceUseCase newInstance(CoroutineDispatcher ioDispatcher,
      GetLatestSpaceUseCase getLatestSpaceUseCase, DownloadSpaceUseCase downloadUseCase) {
    return new DownloadOrUpdateSpaceUseCase(ioDispatcher, getLatestSpaceUseCase, downloadUseCase);
  }
}
