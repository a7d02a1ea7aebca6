/*
 * Dagger factory that builds GuideUpdateRepo from four providers: an Android Context, the remote
 * guide update data source, an IO coroutine dispatcher and an UpdateApi. get resolves them in that
 * order on every call and passes them to newInstance, which calls the constructor. create only
 * captures the providers, so none is asked for a value until get runs.
 */
package com.sydato.android.repo;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.android.repo.datasource.GuideUpdateRemoteDataSource;
import com.sydato.persistence.guide.updater.UpdateApi;

public final class GuideUpdateRepo_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider remoteDataSourceProvider;

  private final Provider ioDispatcherProvider;

  private final Provider updateApiProvider;

  public GuideUpdateRepo_Factory(Provider contextProvider,
      Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider, Provider updateApiProvider) {
    this.contextProvider = contextProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.updateApiProvider = updateApiProvider;
  }

  @Override
  public GuideUpdateRepo get() {
    // The arguments must stay in the order context, data source, dispatcher, UpdateApi to match
    // newInstance; with raw providers, each cast is checked only at runtime.
    return newInstance((Context) contextProvider.get(), (GuideUpdateRemoteDataSource) remoteDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (UpdateApi) updateApiProvider.get());
  }

  public static GuideUpdateRepo_Factory create(Provider contextProvider,
      Provider remoteDataSourceProvider,
      Provider ioDispatcherProvider, Provider updateApiProvider) {
    return new GuideUpdateRepo_Factory(contextProvider, remoteDataSourceProvider, ioDispatcherProvider, updateApiProvider);
  }

  /**
   * Can be called directly with prebuilt instances, skipping the providers.
   */
  public static GuideUpdateRepo newInstance(Context context,
      GuideUpdateRemoteDataSource remoteDataSource, CoroutineDispatcher ioDispatcher, UpdateApi updateApi) {
    return new GuideUpdateRepo(context, remoteDataSource, ioDispatcher, updateApi);
  }
}
