/*
 * Fills the publicProfileLauncher field of an OwnProfileSearchConnectionsActivity. injectMembers
 * asks the provider for a launcher on every call and passes it to the static
 * injectPublicProfileLauncher. That static method does the assignment itself and can also be
 * called directly with a launcher that is already built.
 */
package com.sydato.android.feature.own_profile.view;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class OwnProfileSearchConnectionsActivity_MembersInjector implements MembersInjector<OwnProfileSearchConnectionsActivity> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public OwnProfileSearchConnectionsActivity_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<OwnProfileSearchConnectionsActivity> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new OwnProfileSearchConnectionsActivity_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(OwnProfileSearchConnectionsActivity instance) {
    // The provider is queried at injection time, not at construction, so each injection uses
    // whatever the provider supplies at that moment.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(OwnProfileSearchConnectionsActivity instance,
      PublicProfileLauncher publicProfileLauncher) {
    // Assigns the field directly, so the field must be visible within this package.
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
