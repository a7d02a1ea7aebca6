/*
 * Sets the publicProfileLauncher field of a GalleryFragment from a Provider held since
 * construction. The Object overload casts and delegates to the typed overload, which passes a
 * value from the provider to the static setter.
 */
package com.sydato.android.feature.photos.gallery;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class GalleryFragment_MembersInjector implements MembersInjector {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public GalleryFragment_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new GalleryFragment_MembersInjector(publicProfileLauncherProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((GalleryFragment) instance);
  }

  /**
   * Calls publicProfileLauncherProvider.get() on every injection, so whether fragments share one
   * launcher is up to the provider.
   */
  public void injectMembers(GalleryFragment instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  /**
   * Static, so a caller can set the field directly without an injector instance.
   */
  public static void injectPublicProfileLauncher(GalleryFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
