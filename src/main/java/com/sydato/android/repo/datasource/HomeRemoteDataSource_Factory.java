/*
 * Supplies HomeRemoteDataSource to Dagger from a HomeFeedApi provider and a CurrentSpaceManager
 * provider. get() resolves both and forwards them, API first, to newInstance, which calls the
 * constructor. create only wraps the two providers in a new factory and resolves nothing.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.rest.api.HomeFeedApi;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class HomeRemoteDataSource_Factory implements Factory<HomeRemoteDataSource> {
  private final Provider<HomeFeedApi> apiProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  public HomeRemoteDataSource_Factory(Provider<HomeFeedApi> apiProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    this.apiProvider = apiProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
  }

  @Override
  public HomeRemoteDataSource get() {
    // Provider values are fetched here, not earlier, so a provider that throws surfaces its
    // exception from get(), never from create.
    return newInstance(apiProvider.get(), currentSpaceManagerProvider.get());
  }

  public static HomeRemoteDataSource_Factory create(Provider<HomeFeedApi> apiProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider) {
    return new HomeRemoteDataSource_Factory(apiProvider, currentSpaceManagerProvider);
  }

  public static HomeRemoteDataSource newInstance(HomeFeedApi api,
      CurrentSpaceManager currentSpaceManager) {
    return new HomeRemoteDataSource(api, currentSpaceManager);
  }
}
