/*
 * Supplies RemoveConnectionUseCase instances for Dagger. get resolves an AttendeesRepo provider
 * and an I/O CoroutineDispatcher provider, then constructs the use case through newInstance.
 */
package com.sydato.attendees.publicprofile.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveConnectionUseCase_Factory implements Factory<RemoveConnectionUseCase> {
    private final Provider<AttendeesRepo> attendeesRepoProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public RemoveConnectionUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.attendeesRepoProvider = attendeesRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Builds a factory around unresolved providers; no lookup happens here.
     */
    public static RemoveConnectionUseCase_Factory create(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new RemoveConnectionUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
    }

    /**
     * Constructs from already resolved values, with the repo first and the dispatcher second.
     */
    public static RemoveConnectionUseCase newInstance(AttendeesRepo attendeesRepo, CoroutineDispatcher ioDispatcher) {
        return new RemoveConnectionUseCase(attendeesRepo, ioDispatcher);
    }

    @Override
    public RemoveConnectionUseCase get() {
        // Resolves both providers on every call, yielding a new use case each time.
        return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
    }
}
