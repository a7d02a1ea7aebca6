/*
 * Supplies MessagesRemoteDataSource instances to Dagger from a Context provider and a
 * CoroutineDispatcher provider. get resolves both and calls newInstance, which invokes the
 * MessagesRemoteDataSource constructor, and create is a static shortcut for the constructor.
 * MessagesRepo_Factory in the same package takes a Provider of this type, so a data source built
 * here can feed that repository.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesRemoteDataSource_Factory implements Factory<MessagesRemoteDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MessagesRemoteDataSource_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MessagesRemoteDataSource_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MessagesRemoteDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  public static MessagesRemoteDataSource newInstance(Context context, CoroutineDispatcher ioDispatcher) {
    return new MessagesRemoteDataSource(context, ioDispatcher);
  }

  @Override
  public MessagesRemoteDataSource get() {
    // Each call produces a new data source from the current Context and dispatcher values.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }
}
