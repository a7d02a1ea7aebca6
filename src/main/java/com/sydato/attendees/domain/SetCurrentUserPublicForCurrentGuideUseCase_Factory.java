/*
 * Builds SetCurrentUserPublicForCurrentGuideUseCase instances for Dagger from four Providers: an
 * I/O CoroutineDispatcher, a Context, a PublicVisibilityRepo and a CurrentGuideManager. create
 * wraps the providers in a factory. get resolves each provider and passes the results to
 * newInstance, which calls the constructor directly.
 */
package com.sydato.attendees.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.attendees.repo.PublicVisibilityRepo;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved values, so no dependency is looked up until get is called.
 */
public final class SetCurrentUserPublicForCurrentGuideUseCase_Factory implements Factory<SetCurrentUserPublicForCurrentGuideUseCase> {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;
    private final Provider<Context> contextProvider;
    private final Provider<PublicVisibilityRepo> publicVisibilityRepoProvider;
    private final Provider<CurrentGuideManager> currentGuideManagerProvider;

    public SetCurrentUserPublicForCurrentGuideUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider, Provider<PublicVisibilityRepo> publicVisibilityRepoProvider, Provider<CurrentGuideManager> currentGuideManagerProvider) {
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.contextProvider = contextProvider;
        this.publicVisibilityRepoProvider = publicVisibilityRepoProvider;
        this.currentGuideManagerProvider = currentGuideManagerProvider;
    }

    public static SetCurrentUserPublicForCurrentGuideUseCase_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider, Provider<PublicVisibilityRepo> publicVisibilityRepoProvider, Provider<CurrentGuideManager> currentGuideManagerProvider) {
        return new SetCurrentUserPublicForCurrentGuideUseCase_Factory(ioDispatcherProvider, contextProvider, publicVisibilityRepoProvider, currentGuideManagerProvider);
    }

    /**
     * Takes already resolved dependencies in constructor order, so callers that have the values
     * can skip the providers entirely.
     */
    public static SetCurrentUserPublicForCurrentGuideUseCase newInstance(CoroutineDispatcher ioDispatcher, Context context, PublicVisibilityRepo publicVisibilityRepo, CurrentGuideManager currentGuideManager) {
        return new SetCurrentUserPublicForCurrentGuideUseCase(ioDispatcher, context, publicVisibilityRepo, currentGuideManager);
    }

    @Override
    public SetCurrentUserPublicForCurrentGuideUseCase get() {
        // Each call resolves all four providers anew and returns a new use case; whether the
        // dependencies themselves are shared depends on the providers' scopes.
        return newInstance(ioDispatcherProvider.get(), contextProvider.get(), publicVisibilityRepoProvider.get(), currentGuideManagerProvider.get());
    }
}
