/*
 * Produces BlocklistViewModel instances that need one BlocklistRepository. get resolves the
 * repository from the stored provider and passes it to newInstance, which calls the constructor;
 * create builds the factory around that provider.
 */
package com.sydato.attendees.blocklist.vm;

import com.sydato.attendees.blocklist.data.BlocklistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlocklistViewModel_Factory implements Factory {
  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  public BlocklistViewModel_Factory(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  @Override
  public BlocklistViewModel get() {
    // The repository is looked up again on each get instead of being held by this factory.
    return newInstance(blocklistRepositoryProvider.get());
  }

  public static BlocklistViewModel_Factory create(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    return new BlocklistViewModel_Factory(blocklistRepositoryProvider);
  }

  public static BlocklistViewModel newInstance(BlocklistRepository blocklistRepository) {
    return new BlocklistViewModel(blocklistRepository);
  }
}
