/*
 * Sets the publicProfileLauncher field of an IncomingRequestsView from a provider, taking a value
 * from the provider on each injection. The untyped injectMembers casts the instance and passes it
 * to the typed overload, which calls the static field setter.
 */
package com.sydato.attendees;

import dagger.MembersInjector;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class IncomingRequestsView_MembersInjector implements MembersInjector {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  public IncomingRequestsView_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
  }

  public static MembersInjector create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider) {
    return new IncomingRequestsView_MembersInjector(publicProfileLauncherProvider);
  }

  public static void injectPublicProfileLauncher(IncomingRequestsView instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }

  @Override
  public void injectMembers(Object instance) {
    // Passing anything other than an IncomingRequestsView throws ClassCastException here.
    injectMembers((IncomingRequestsView) instance);
  }

  public void injectMembers(IncomingRequestsView instance) {
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
  }
}
