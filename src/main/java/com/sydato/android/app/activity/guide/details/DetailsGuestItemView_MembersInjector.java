/*
 * Sets the publicProfileLauncher field of a DetailsGuestItemView. injectMembers takes one value
 * from the provider per call and hands it to the static injectPublicProfileLauncher. That method
 * writes the field directly and can also be called with a launcher the caller already holds.
 */
package com.sydato.android.app.activity.guide.details;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsGuestItemView_MembersInjector implements MembersInjector<DetailsGuestItemView> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public DetailsGuestItemView_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<DetailsGuestItemView> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new DetailsGuestItemView_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(DetailsGuestItemView instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(DetailsGuestItemView instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
