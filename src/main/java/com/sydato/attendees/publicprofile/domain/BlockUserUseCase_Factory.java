/*
 * Supplies BlockUserUseCase instances for Dagger from an AttendeesRepo provider and an I/O
 * CoroutineDispatcher provider. get resolves both and builds the use case through newInstance.
 */
package com.sydato.attendees.publicprofile.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlockUserUseCase_Factory implements Factory<BlockUserUseCase> {
    private final Provider<AttendeesRepo> attendeesRepoProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    /**
     * Keeps only the providers; no dependency is resolved at construction.
     */
    public BlockUserUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.attendeesRepoProvider = attendeesRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static BlockUserUseCase_Factory create(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new BlockUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
    }

    /**
     * The argument order, repo then dispatcher, matches the use case constructor.
     */
    public static BlockUserUseCase newInstance(AttendeesRepo attendeesRepo, CoroutineDispatcher ioDispatcher) {
        return new BlockUserUseCase(attendeesRepo, ioDispatcher);
    }

    @Override
    public BlockUserUseCase get() {
        // Returns a new use case on every call, built from freshly resolved providers.
        return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
    }
}
