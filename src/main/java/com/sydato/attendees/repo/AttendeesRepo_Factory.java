/*
 * Creates AttendeesRepo instances from a remote data source, a local data source, a blocklist
 * repository, a coroutine dispatcher and the current-user manager. The constructor and create()
 * only store the five providers. get() resolves each provider once, in declaration order, and
 * passes the results to newInstance, which calls the AttendeesRepo constructor.
 */
package com.sydato.attendees.repo;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.persistence.domain.CurrentUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendeesRepo_Factory implements Factory<AttendeesRepo> {
  private final Provider<AttendeesRemoteDataSource> remoteDataSourceProvider;

  private final Provider<AttendeesLocalDataSource> localDataSourceProvider;

  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  /**
   * The type alone does not fix which dispatcher arrives; that depends on the binding wired to
   * this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * Stores the providers unresolved, so building the factory never touches the data sources.
   */
  public AttendeesRepo_Factory(Provider<AttendeesRemoteDataSource> remoteDataSourceProvider,
      Provider<AttendeesLocalDataSource> localDataSourceProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public AttendeesRepo get() {
    // Every provider is asked again on each call. An unscoped provider therefore yields new
    // dependencies for each AttendeesRepo, while a scoped one hands every repo the same instance.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get(), blocklistRepositoryProvider.get(), ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; each call returns a new factory.
   */
  public static AttendeesRepo_Factory create(
      Provider<AttendeesRemoteDataSource> remoteDataSourceProvider,
      Provider<AttendeesLocalDataSource> localDataSourceProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new AttendeesRepo_Factory(remoteDataSourceProvider, localDataSourceProvider, blocklistRepositoryProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  /**
   * The parameter order must stay in step with AttendeesRepo's constructor, and get() relies on
   * the same order. The method adds no checks of its own.
   */
  public static AttendeesRepo newInstance(AttendeesRemoteDataSource remoteDataSource,
      AttendeesLocalDataSource localDataSource, BlocklistRepository blocklistRepository,
      CoroutineDispatcher ioDispatcher, CurrentUserManager currentUserManager) {
    return new AttendeesRepo(remoteDataSource, localDataSource, blocklistRepository, ioDispatcher, currentUserManager);
  }
}
