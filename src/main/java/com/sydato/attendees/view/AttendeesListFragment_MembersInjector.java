/*
 * Fills the publicProfileLauncher field of an AttendeesListFragment. injectMembers resolves the
 * launcher from the stored provider and passes it to the static injectPublicProfileLauncher, which
 * does the assignment. create() wraps a provider in a new injector.
 */
package com.sydato.attendees.view;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class AttendeesListFragment_MembersInjector implements MembersInjector<AttendeesListFragment> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public AttendeesListFragment_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<AttendeesListFragment> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new AttendeesListFragment_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(AttendeesListFragment instance) {
    // The provider is asked on every call, so injecting twice may assign a different launcher the
    // second time.
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(AttendeesListFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    // Writes the field directly, so the field must stay non-private and visible within this
    // package.
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
