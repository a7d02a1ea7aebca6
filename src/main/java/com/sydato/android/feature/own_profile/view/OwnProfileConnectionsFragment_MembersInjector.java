/*
 * Fills the publicProfileLauncher field of an OwnProfileConnectionsFragment. injectMembers asks
 * the provider for a launcher on every call and passes it to the static
 * injectPublicProfileLauncher. That static method does the assignment itself and can also be
 * called directly with a launcher that is already built.
 */
package com.sydato.android.feature.own_profile.view;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class OwnProfileConnectionsFragment_MembersInjector implements MembersInjector<OwnProfileConnectionsFragment> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public OwnProfileConnectionsFragment_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<OwnProfileConnectionsFragment> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new OwnProfileConnectionsFragment_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(OwnProfileConnectionsFragment instance) {
    // The provider is queried at injection time, not at construction, so each call uses whatever
    // the provider supplies then.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(OwnProfileConnectionsFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    // Assigns the field directly, so the field must be visible within this package.
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
