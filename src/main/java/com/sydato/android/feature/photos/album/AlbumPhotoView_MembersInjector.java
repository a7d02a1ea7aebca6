/*
 * Sets the blocklistRepository field of an AlbumPhotoView from a Provider held since construction.
 * The Object overload casts and delegates to the typed overload, which passes a value from the
 * provider to the static setter.
 */
package com.sydato.android.feature.photos.album;

import dagger.MembersInjector;

import com.sydato.attendees.blocklist.data.BlocklistRepository;

import javax.inject.Provider;

public final class AlbumPhotoView_MembersInjector implements MembersInjector {
  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  public AlbumPhotoView_MembersInjector(Provider<BlocklistRepository> blocklistRepositoryProvider) {
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
  }

  public static MembersInjector create(
      Provider<BlocklistRepository> blocklistRepositoryProvider) {
    return new AlbumPhotoView_MembersInjector(blocklistRepositoryProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((AlbumPhotoView) instance);
  }

  /**
   * Calls blocklistRepositoryProvider.get() on every injection, so whether views share one
   * repository is up to the provider.
   */
  public void injectMembers(AlbumPhotoView instance) {
    injectBlocklistRepository(instance, blocklistRepositoryProvider.get());
  }

  /**
   * Static, so a caller can set the field directly without holding an injector instance.
   */
  public static void injectBlocklistRepository(AlbumPhotoView instance,
      BlocklistRepository blocklistRepository) {
    instance.blocklistRepository = blocklistRepository;
  }
}
