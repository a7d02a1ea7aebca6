/*
 * Supplies PhotoRemoteDataSource to Dagger from providers of a Context, a Gson instance and a
 * PhotoApi. Each get() resolves all three and passes them to the constructor through newInstance
 * in that order. The factory holds no state beyond its three providers and builds a new data
 * source per call.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.google.gson.Gson;
import com.sydato.android.rest.api.PhotoApi;

public final class PhotoRemoteDataSource_Factory implements Factory<PhotoRemoteDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PhotoApi> photoApiProvider;

  public PhotoRemoteDataSource_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<PhotoApi> photoApiProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.photoApiProvider = photoApiProvider;
  }

  @Override
  public PhotoRemoteDataSource get() {
    return newInstance(contextProvider.get(), gsonProvider.get(), photoApiProvider.get());
  }

  public static PhotoRemoteDataSource_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<PhotoApi> photoApiProvider) {
    return new PhotoRemoteDataSource_Factory(contextProvider, gsonProvider, photoApiProvider);
  }

  /**
   * Lets callers pass ready-made dependencies, skipping the providers.
   */
  public static PhotoRemoteDataSource newInstance(Context context, Gson gson, PhotoApi photoApi) {
    return new PhotoRemoteDataSource(context, gson, photoApi);
  }
}
