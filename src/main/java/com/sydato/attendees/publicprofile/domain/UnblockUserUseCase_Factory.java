/*
 * Supplies UnblockUserUseCase instances for Dagger. get resolves an AttendeesRepo provider and an
 * I/O CoroutineDispatcher provider and passes both to newInstance for construction.
 */
package com.sydato.attendees.publicprofile.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnblockUserUseCase_Factory implements Factory<UnblockUserUseCase> {
    private final Provider<AttendeesRepo> attendeesRepoProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public UnblockUserUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.attendeesRepoProvider = attendeesRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Wraps unresolved providers; dependencies are fetched only when get is called.
     */
    public static UnblockUserUseCase_Factory create(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new UnblockUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
    }

    /**
     * Builds from values the caller already has, in constructor order: repo, then dispatcher.
     */
    public static UnblockUserUseCase newInstance(AttendeesRepo attendeesRepo, CoroutineDispatcher ioDispatcher) {
        return new UnblockUserUseCase(attendeesRepo, ioDispatcher);
    }

    @Override
    public UnblockUserUseCase get() {
        // A new use case is returned on every call, from the providers' current values.
        return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
    }
}
