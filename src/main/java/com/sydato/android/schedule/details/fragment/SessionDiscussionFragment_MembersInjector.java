/*
 * Injects the PublicProfileLauncher fields of SessionDiscussionFragment for Dagger. Each of the
 * two fields has its own provider. injectMembers() first fills the FeedFragment-level field
 * through FeedFragment_MembersInjector, then this class's own publicProfileLauncher field.
 */
package com.sydato.android.schedule.details.fragment;

import dagger.MembersInjector;

import com.sydato.android.feed.ui.FeedFragment_MembersInjector;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;

import javax.inject.Provider;

public final class SessionDiscussionFragment_MembersInjector implements MembersInjector {
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider;

  /**
   * A second provider of the same type. Each field gets its own get() result, which may or may not
   * be the same launcher object.
   */
  private final Provider<PublicProfileLauncher> publicProfileLauncherProvider2;

  public SessionDiscussionFragment_MembersInjector(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider,
      Provider<PublicProfileLauncher> publicProfileLauncherProvider2) {
    this.publicProfileLauncherProvider = publicProfileLauncherProvider;
    this.publicProfileLauncherProvider2 = publicProfileLauncherProvider2;
  }

  public static MembersInjector create(
      Provider<PublicProfileLauncher> publicProfileLauncherProvider,
      Provider<PublicProfileLauncher> publicProfileLauncherProvider2) {
    return new SessionDiscussionFragment_MembersInjector(publicProfileLauncherProvider, publicProfileLauncherProvider2);
  }

  /**
   * The untyped entry point casts its argument, so passing anything that is not a
   * SessionDiscussionFragment throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SessionDiscussionFragment) instance);
  }

  public void injectMembers(SessionDiscussionFragment instance) {
    // The FeedFragment field is set first, then the subclass field; each provider's get() is
    // called once per injection.
    FeedFragment_MembersInjector.injectPublicProfileLauncher(instance, publicProfileLauncherProvider.get());
    injectPublicProfileLauncher(instance, publicProfileLauncherProvider2.get());
  }

  /**
   * Writes the package-visible field directly, which is why the field in SessionDiscussionFragment
   * cannot be private.
   */
  public static void injectPublicProfileLauncher(SessionDiscussionFragment instance,
      PublicProfileLauncher publicProfileLauncher) {
    instance.publicProfileLauncher = publicProfileLauncher;
  }
}
