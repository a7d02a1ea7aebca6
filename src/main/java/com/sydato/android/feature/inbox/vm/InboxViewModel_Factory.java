/*
 * Builds InboxViewModel instances from a GetInboxNameUseCase provider, a dispatcher provider and a
 * SavedStateHandle provider; create stores them, get resolves all three in constructor order, and
 * newInstance calls the constructor.
 */
package com.sydato.android.feature.inbox.vm;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.inbox.domain.GetInboxNameUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxViewModel_Factory implements Factory {
  private final Provider<GetInboxNameUseCase> getInboxNameUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Resolved per get, so each view model receives the handle this provider yields when it is
   * built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public InboxViewModel_Factory(Provider<GetInboxNameUseCase> getInboxNameUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getInboxNameUseCaseProvider = getInboxNameUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InboxViewModel get() {
    // Nothing is cached: each call resolves the three providers again and returns a new
    // InboxViewModel, and a provider that throws stops construction.
    return newInstance(getInboxNameUseCaseProvider.get(), ioDispatcherProvider.get(), savedStateHandleProvider.get());
  }

  public static InboxViewModel_Factory create(
      Provider<GetInboxNameUseCase> getInboxNameUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Nothing is resolved here; the providers are only queried later, in get.
    return new InboxViewModel_Factory(getInboxNameUseCaseProvider, ioDispatcherProvider, savedStateHandleProvider);
  }

  public static InboxViewModel newInstance(GetInboxNameUseCase getInboxNameUseCase,
      CoroutineDispatcher ioDispatcher, SavedStateHandle savedStateHandle) {
    return new InboxViewModel(getInboxNameUseCase, ioDispatcher, savedStateHandle);
  }
}
