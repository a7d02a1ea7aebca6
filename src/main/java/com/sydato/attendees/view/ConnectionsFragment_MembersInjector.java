/*
 * Fills the publicProfileLauncher field of a ConnectionsFragment. injectMembers resolves the
 * launcher from the stored provider and passes it to the static injectPublicProfileLauncher, which
 * assigns it. create() wraps a provider in a new injector.
 */
package com.sydato.attendees.view;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class ConnectionsFragment_MembersInjector implements MembersInjector<ConnectionsFragment> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public ConnectionsFragment_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<ConnectionsFragment> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new ConnectionsFragment_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(ConnectionsFragment instance) {
    // The provider is asked on every call, so a second injection may assign another launcher.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(ConnectionsFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    // A direct field write; the field must remain non-private and visible within this package.
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
