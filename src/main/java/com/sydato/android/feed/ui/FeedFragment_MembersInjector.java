/*
 * Sets FeedFragment's injected PublicProfileLauncher field from a Provider. create wraps the
 * provider, and injectMembers fetches one launcher per call and writes it through
 * injectPublicProfileLauncher.
 */
package com.sydato.android.feed.ui;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public FeedFragment_MembersInjector(Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new FeedFragment_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  /**
   * Assigns the package-private field directly, which works only because this class is in the
   * fragment's package; being static, it needs no injector instance.
   */
  public static void injectPublicProfileLauncher(FeedFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
