/*
 * Builds InboxFragmentViewModel instances from eight providers. Four are use cases that read and
 * change the unread filter and that get and fetch messages; the others are a use case that reads a
 * guide from saved state, an I/O dispatcher, a Context and a SavedStateHandle. create stores the
 * providers, get resolves all eight, and newInstance passes them to the view model's constructor
 * in the same order.
 */
package com.sydato.android.feature.inbox.vm;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.inbox.domain.FetchMessagesUseCase;
import com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase;
import com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase;
import com.sydato.android.feature.inbox.domain.GetMessagesUseCase;
import com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InboxFragmentViewModel_Factory implements Factory {
  private final Provider<GetIsFilteredByUnreadUseCase> getIsFilteredByUnreadUseCaseProvider;

  private final Provider<SetFilteredByUnreadUseCase> setFilteredByUnreadUseCaseProvider;

  private final Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

  private final Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider;

  /**
   * The fields, constructor, create, get and newInstance all list the providers in one fixed
   * order, so adding a dependency means inserting it at the same position in all five.
   */
  private final Provider<GetGuideFromSavedStateHandleUseCase> getGuideFromSavedStateHandleUseCaseProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<Context> contextProvider;

  /**
   * Resolved on each get like the rest, so every view model receives the handle this provider
   * yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public InboxFragmentViewModel_Factory(
      Provider<GetIsFilteredByUnreadUseCase> getIsFilteredByUnreadUseCaseProvider,
      Provider<SetFilteredByUnreadUseCase> setFilteredByUnreadUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<GetGuideFromSavedStateHandleUseCase> getGuideFromSavedStateHandleUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each provider is stored as given with no null check, so a null provider fails only later,
    // when get calls it.
    this.getIsFilteredByUnreadUseCaseProvider = getIsFilteredByUnreadUseCaseProvider;
    this.setFilteredByUnreadUseCaseProvider = setFilteredByUnreadUseCaseProvider;
    this.getMessagesUseCaseProvider = getMessagesUseCaseProvider;
    this.fetchMessagesUseCaseProvider = fetchMessagesUseCaseProvider;
    this.getGuideFromSavedStateHandleUseCaseProvider = getGuideFromSavedStateHandleUseCaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InboxFragmentViewModel get() {
    // Providers are resolved left to right in constructor order; if one throws, the ones after it
    // are not called and no view model is built. Every successful call returns a new view model.
    return newInstance(getIsFilteredByUnreadUseCaseProvider.get(), setFilteredByUnreadUseCaseProvider.get(), getMessagesUseCaseProvider.get(), fetchMessagesUseCaseProvider.get(), getGuideFromSavedStateHandleUseCaseProvider.get(), ioDispatcherProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  public static InboxFragmentViewModel_Factory create(
      Provider<GetIsFilteredByUnreadUseCase> getIsFilteredByUnreadUseCaseProvider,
      Provider<SetFilteredByUnreadUseCase> setFilteredByUnreadUseCaseProvider,
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<FetchMessagesUseCase> fetchMessagesUseCaseProvider,
      Provider<GetGuideFromSavedStateHandleUseCase> getGuideFromSavedStateHandleUseCaseProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores the providers; nothing is resolved until get.
    return new InboxFragmentViewModel_Factory(getIsFilteredByUnreadUseCaseProvider, setFilteredByUnreadUseCaseProvider, getMessagesUseCaseProvider, fetchMessagesUseCaseProvider, getGuideFromSavedStateHandleUseCaseProvider, ioDispatcherProvider, contextProvider, savedStateHandleProvider);
  }

  /**
   * The Context parameter is named applicationContext here while the field and provider say
   * context; the value is passed through unchanged.
   */
  public static InboxFragmentViewModel newInstance(
      GetIsFilteredByUnreadUseCase getIsFilteredByUnreadUseCase,
      SetFilteredByUnreadUseCase setFilteredByUnreadUseCase,
      GetMessagesUseCase getMessagesUseCase, FetchMessagesUseCase fetchMessagesUseCase,
      GetGuideFromSavedStateHandleUseCase getGuideFromSavedStateHandleUseCase,
      CoroutineDispatcher ioDispatcher, Context applicationContext,
      SavedStateHandle savedStateHandle) {
    return new InboxFragmentViewModel(getIsFilteredByUnreadUseCase, setFilteredByUnreadUseCase, getMessagesUseCase, fetchMessagesUseCase, getGuideFromSavedStateHandleUseCase, ioDispatcher, applicationContext, savedStateHandle);
  }
}
