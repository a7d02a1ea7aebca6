/*
 * Fills PostDetailActivity's publicProfileLauncher field. On each call, injectMembers asks the
 * provider for a launcher and writes it through the static injectPublicProfileLauncher. That
 * static method can also be called directly with a launcher already in hand.
 */
package com.sydato.android.feed;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class PostDetailActivity_MembersInjector implements MembersInjector<PostDetailActivity> {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public PostDetailActivity_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector<PostDetailActivity> create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new PostDetailActivity_MembersInjector(publicProfileLauncherProvider);
  }

  @Override
  public void injectMembers(PostDetailActivity instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }

  public static void injectPublicProfileLauncher(PostDetailActivity instance,
      PublicProfileLauncher publicProfileLauncher) {
    // A direct field write, so the field cannot be private and must be reachable from this
    // package.
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
