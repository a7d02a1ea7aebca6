/*
 * Supplies PublicVisibilityRepo instances built from a PublicVisibilityApi, a coroutine dispatcher
 * and the current-guide manager. The providers are stored at construction and resolved only inside
 * get(). get() forwards the three values to newInstance, which passes them to the
 * PublicVisibilityRepo constructor.
 */
package com.sydato.attendees.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.PublicVisibilityApi;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicVisibilityRepo_Factory implements Factory<PublicVisibilityRepo> {
  private final Provider<PublicVisibilityApi> apiProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public PublicVisibilityRepo_Factory(Provider<PublicVisibilityApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public PublicVisibilityRepo get() {
    // Resolves the api, dispatcher and manager providers in that order on every call. If any
    // provider throws, the exception propagates and no repo is built.
    return newInstance(apiProvider.get(), ioDispatcherProvider.get(), currentGuideManagerProvider.get());
  }

  public static PublicVisibilityRepo_Factory create(Provider<PublicVisibilityApi> apiProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new PublicVisibilityRepo_Factory(apiProvider, ioDispatcherProvider, currentGuideManagerProvider);
  }

  /**
   * Static path for callers that already hold the three values. It adds no checks and passes its
   * arguments straight to the constructor in the same order.
   */
  public static PublicVisibilityRepo newInstance(PublicVisibilityApi api,
      CoroutineDispatcher ioDispatcher, CurrentGuideManager currentGuideManager) {
    return new PublicVisibilityRepo(api, ioDispatcher, currentGuideManager);
  }
}
