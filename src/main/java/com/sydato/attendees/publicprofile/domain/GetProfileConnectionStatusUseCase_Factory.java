/*
 * Supplies GetProfileConnectionStatusUseCase instances for Dagger. Each get resolves an
 * AttendeesRepo provider and an I/O CoroutineDispatcher provider, then passes both to newInstance,
 * which calls the constructor.
 */
package com.sydato.attendees.publicprofile.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProfileConnectionStatusUseCase_Factory implements Factory<GetProfileConnectionStatusUseCase> {
    private final Provider<AttendeesRepo> attendeesRepoProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public GetProfileConnectionStatusUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.attendeesRepoProvider = attendeesRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Wraps the providers unresolved; lookups are deferred to get.
     */
    public static GetProfileConnectionStatusUseCase_Factory create(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new GetProfileConnectionStatusUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
    }

    /**
     * Takes ready values, repo first and dispatcher second, matching the constructor.
     */
    public static GetProfileConnectionStatusUseCase newInstance(AttendeesRepo attendeesRepo, CoroutineDispatcher ioDispatcher) {
        return new GetProfileConnectionStatusUseCase(attendeesRepo, ioDispatcher);
    }

    @Override
    public GetProfileConnectionStatusUseCase get() {
        // Each call builds a separate use case from the providers' current values.
        return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
    }
}
