/*
 * Supplies ReportUserUseCase instances for Dagger. Each get resolves the AttendeesRepo and I/O
 * CoroutineDispatcher providers and hands them to newInstance, which calls the constructor.
 */
package com.sydato.attendees.publicprofile.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.attendees.repo.AttendeesRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportUserUseCase_Factory implements Factory<ReportUserUseCase> {
    private final Provider<AttendeesRepo> attendeesRepoProvider;
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    public ReportUserUseCase_Factory(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        this.attendeesRepoProvider = attendeesRepoProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    /**
     * Stores the providers as given, deferring every lookup to get.
     */
    public static ReportUserUseCase_Factory create(Provider<AttendeesRepo> attendeesRepoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
        return new ReportUserUseCase_Factory(attendeesRepoProvider, ioDispatcherProvider);
    }

    /**
     * Direct construction from resolved values, matching the constructor's parameter order.
     */
    public static ReportUserUseCase newInstance(AttendeesRepo attendeesRepo, CoroutineDispatcher ioDispatcher) {
        return new ReportUserUseCase(attendeesRepo, ioDispatcher);
    }

    @Override
    public ReportUserUseCase get() {
        // Each call produces a distinct use case from freshly resolved providers.
        return newInstance(attendeesRepoProvider.get(), ioDispatcherProvider.get());
    }
}
