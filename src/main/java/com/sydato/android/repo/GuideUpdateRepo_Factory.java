package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.repo.datasource.GuideUpdateRemoteDataSource;
import com.sydato.persistence.guide.updater.UpdateApi;

/**
 * Factory for GuideUpdateRepo, which needs a context and an update API besides its remote source
 * and dispatcher.
 */
public final class GuideUpdateRepo_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 remoteDataSourceProvider;

  private final d_2 ioDispatcherProvider;

  private final d_2 updateApiProvider;

  public GuideUpdateRepo_Factory(d_2 contextProvider,
      d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider, d_2 updateApiProvider) {
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.updateApiProvider = updateApiProvider;
  }

  @Override
  public GuideUpdateRepo get() {
    // All four providers are asked on every call, in constructor order; a provider of the wrong
    // type fails at its cast.
    return newInstance((Context) contextProvider.get(), (GuideUpdateRemoteDataSource) remoteDataSourceProvider.get(), (K_2) ioDispatcherProvider.get(), (UpdateApi) updateApiProvider.get());
  }

  public static GuideUpdateRepo_Factory create(d_2 contextProvider,
      d_2 remoteDataSourceProvider,
      d_2 ioDispatcherProvider, d_2 updateApiProvider) {
    return new GuideUpdateRepo_Factory(contextProvider, remoteDataSourceProvider, ioDispatcherProvider, updateApiProvider);
  }

  public static GuideUpdateRepo newInstance(Context context,
      GuideUpdateRemoteDataSource remoteDataSource, K_2 ioDispatcher, UpdateApi updateApi) {
    return new GuideUpdateRepo(context, remoteDataSource, ioDispatcher, updateApi);
  }
}
