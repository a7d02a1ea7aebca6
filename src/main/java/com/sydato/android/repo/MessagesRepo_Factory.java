/*
 * Builds MessagesRepo objects for Dagger from a MessagesLocalDataSource, a
 * MessagesRemoteDataSource and a CoroutineDispatcher, each wrapped in a Provider. The remote
 * source is the type MessagesRemoteDataSource_Factory produces, so that factory can sit behind
 * messagesRemoteDataSourceProvider. get resolves local, remote and dispatcher in that order and
 * passes them through newInstance to the MessagesRepo constructor.
 */
package com.sydato.android.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesRepo_Factory implements Factory<MessagesRepo> {
  /**
   * MessagesLocalDataSource is referenced without an import, so it lives in this same package.
   */
  private final Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider;

  private final Provider<MessagesRemoteDataSource> messagesRemoteDataSourceProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public MessagesRepo_Factory(Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider,
      Provider<MessagesRemoteDataSource> messagesRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.messagesLocalDataSourceProvider = messagesLocalDataSourceProvider;
    this.messagesRemoteDataSourceProvider = messagesRemoteDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static MessagesRepo_Factory create(
      Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider,
      Provider<MessagesRemoteDataSource> messagesRemoteDataSourceProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new MessagesRepo_Factory(messagesLocalDataSourceProvider, messagesRemoteDataSourceProvider, ioDispatcherProvider);
  }

  /**
   * Argument order is local source first, then remote, then dispatcher, matching the MessagesRepo
   * constructor.
   */
  public static MessagesRepo newInstance(MessagesLocalDataSource messagesLocalDataSource,
      MessagesRemoteDataSource messagesRemoteDataSource, CoroutineDispatcher ioDispatcher) {
    return new MessagesRepo(messagesLocalDataSource, messagesRemoteDataSource, ioDispatcher);
  }

  @Override
  public MessagesRepo get() {
    // Returns a new MessagesRepo on each call; the three providers decide whether dependencies are
    // shared across those instances.
    return newInstance(messagesLocalDataSourceProvider.get(), messagesRemoteDataSourceProvider.get(), ioDispatcherProvider.get());
  }
}
