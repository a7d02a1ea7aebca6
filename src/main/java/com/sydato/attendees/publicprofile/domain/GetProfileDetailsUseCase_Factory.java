/*
 * Supplies GetProfileDetailsUseCase instances for Dagger. Each get resolves the AttendeesRepo and
 * I/O CoroutineDispatcher providers and passes the results to newInstance, which calls the
 * constructor.
 */
package com.sydato.attendees.publicprofile.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfileDetailsUseCase_Factory implements Factory<GetProfileDetailsUseCase> {
    private final Provider<AttendeesRepo> attendeesRepoProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public GetProfileDetailsUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.attendeesRepoProvider = attendeesRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get runs.
     */
    public static GetProfileDetailsUseCase_Factory create(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new GetProfileDetailsUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
    }

    /**
     * Bypasses the providers and builds from values the caller already holds, in constructor
     * order.
     */
    public static GetProfileDetailsUseCase newInstance(AttendeesRepo attendeesRepo, CoroutineDispatcher ioDispatcher) {
        return new GetProfileDetailsUseCase(attendeesRepo, ioDispatcher);
    }

    @Override
    public GetProfileDetailsUseCase get() {
        // Returns a fresh use case per call; sharing of the repo or dispatcher depends on provider
        // scope.
        return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
    }
}
