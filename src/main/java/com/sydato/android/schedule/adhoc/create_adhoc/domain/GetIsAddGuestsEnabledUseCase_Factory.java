/*
 * Builds GetIsAddGuestsEnabledUseCase instances for Dagger from a BlocklistRepository provider;
 * get resolves the repository and hands it to newInstance, which calls the use case constructor.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import com.sydato.attendees.blocklist.data.BlocklistRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetIsAddGuestsEnabledUseCase_Factory implements Factory {
  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  public GetIsAddGuestsEnabledUseCase_Factory(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  @Override
  public GetIsAddGuestsEnabledUseCase get() {
    // Resolves the repository on each call, so every get creates a new use case around whatever
    // repository the provider returns.
    return newInstance(blocklistRepositoryProvider.get());
  }

  public static GetIsAddGuestsEnabledUseCase_Factory create(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    return new GetIsAddGuestsEnabledUseCase_Factory(blocklistRepositoryProvider);
  }

  /**
   * Usable without Dagger when the repository is already built.
   */
  public static GetIsAddGuestsEnabledUseCase newInstance(
      BlocklistRepository blocklistRepository) {
    return new GetIsAddGuestsEnabledUseCase(blocklistRepository);
  }
}
