/*
 * Supplies PublicProfileLauncher instances for Dagger. On each get it resolves a
 * CurrentGuideManager provider and a CurrentUserManager provider and hands both values to the
 * constructor through newInstance.
 */
package com.sydato.attendees.publicprofile;

import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicProfileLauncher_Factory implements Factory<PublicProfileLauncher> {
    private final Provider<CurrentGuideManager> currentGuideManagerProvider;

    private final Provider<CurrentUserManager> currentUserManagerProvider;

    public PublicProfileLauncher_Factory(Provider<CurrentGuideManager> currentGuideManagerProvider,
            Provider<CurrentUserManager> currentUserManagerProvider) {
        this.currentGuideManagerProvider = currentGuideManagerProvider;
        this.currentUserManagerProvider = currentUserManagerProvider;
    }

    @Override
    public PublicProfileLauncher get() {
        // Resolves both providers on every call, so each get returns a new launcher.
        return newInstance(currentGuideManagerProvider.get(), currentUserManagerProvider.get());
    }

    /**
     * Stores the providers without resolving them; nothing is built until get.
     */
    public static PublicProfileLauncher_Factory create(
            Provider<CurrentGuideManager> currentGuideManagerProvider,
            Provider<CurrentUserManager> currentUserManagerProvider) {
        return new PublicProfileLauncher_Factory(currentGuideManagerProvider, currentUserManagerProvider);
    }

    /**
     * Constructs directly from resolved values, with no provider lookup, in the same argument
     * order as the constructor.
     */
    public static PublicProfileLauncher newInstance(CurrentGuideManager currentGuideManager,
            CurrentUserManager currentUserManager) {
        return new PublicProfileLauncher(currentGuideManager, currentUserManager);
    }
}
