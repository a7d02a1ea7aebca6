/*
 * Builds FeedLocalDataSource objects for Dagger from three providers: Context, BlocklistRepository
 * and LikeLocalDataSource. Each get() asks every provider for a value and hands the three, in
 * constructor order, to newInstance. A fresh data source is made on every call, even if some
 * provider returns shared objects.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.sydato.attendees.blocklist.data.BlocklistRepository;

public final class FeedLocalDataSource_Factory implements Factory<FeedLocalDataSource> {
  private final Provider<Context> contextProvider;

  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  private final Provider<LikeLocalDataSource> likeLocalDataSourceProvider;

  public FeedLocalDataSource_Factory(Provider<Context> contextProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<LikeLocalDataSource> likeLocalDataSourceProvider) {
    this.contextProvider = contextProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.likeLocalDataSourceProvider = likeLocalDataSourceProvider;
  }

  @Override
  public FeedLocalDataSource get() {
    // The argument order must match the FeedLocalDataSource constructor. The providers are read
    // when get() runs, not when the factory is built.
    return newInstance(contextProvider.get(), blocklistRepositoryProvider.get(), likeLocalDataSourceProvider.get());
  }

  public static FeedLocalDataSource_Factory create(Provider<Context> contextProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<LikeLocalDataSource> likeLocalDataSourceProvider) {
    return new FeedLocalDataSource_Factory(contextProvider, blocklistRepositoryProvider, likeLocalDataSourceProvider);
  }

  /**
   * Direct construction path that skips the providers entirely.
   */
  public static FeedLocalDataSource newInstance(Context context,
      BlocklistRepository blocklistRepository, LikeLocalDataSource likeLocalDataSource) {
    return new FeedLocalDataSource(context, blocklistRepository, likeLocalDataSource);
  }
}
