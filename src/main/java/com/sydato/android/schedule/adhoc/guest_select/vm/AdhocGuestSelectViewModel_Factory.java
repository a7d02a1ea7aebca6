/*
 * Builds AdhocGuestSelectViewModel instances for Dagger from seven providers: an IO coroutine
 * dispatcher, two attendee use cases, the current-user manager, the blocklist repository, a
 * SavedStateHandle and a Context. The constructor only stores the providers, and get() resolves
 * them and hands the values to newInstance. create() is a static wrapper around the constructor,
 * and newInstance() can also be called directly with ready-made values.
 */
package com.sydato.android.schedule.adhoc.guest_select.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.attendees.blocklist.data.BlocklistRepository;
import com.sydato.attendees.domain.FetchAttendeesUseCase;
import com.sydato.attendees.domain.GetAttendeesUseCase;
import com.sydato.persistence.domain.CurrentUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AdhocGuestSelectViewModel_Factory implements Factory<AdhocGuestSelectViewModel> {
  /**
   * Each provider is kept unresolved; no dependency is obtained until get() runs, so building the
   * factory builds none of them.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider;

  private final Provider<BlocklistRepository> blocklistRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  public AdhocGuestSelectViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.fetchAttendeesUseCaseProvider = fetchAttendeesUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getAttendeesUseCaseProvider = getAttendeesUseCaseProvider;
    this.blocklistRepositoryProvider = blocklistRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AdhocGuestSelectViewModel get() {
    // Calls every provider once per get(), in constructor order, and returns a new view model each
    // time; whether the dependencies are shared is up to each provider.
    return newInstance(ioDispatcherProvider.get(), fetchAttendeesUseCaseProvider.get(), currentUserManagerProvider.get(), getAttendeesUseCaseProvider.get(), blocklistRepositoryProvider.get(), savedStateHandleProvider.get(), contextProvider.get());
  }

  public static AdhocGuestSelectViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<FetchAttendeesUseCase> fetchAttendeesUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetAttendeesUseCase> getAttendeesUseCaseProvider,
      Provider<BlocklistRepository> blocklistRepositoryProvider,
      Provider<SavedStateHandle> savedStateProvider, Provider<Context> contextProvider) {
    // Arguments are positional and must match the constructor's order; the SavedStateHandle
    // provider is called savedStateProvider here but fills savedStateHandleProvider.
    return new AdhocGuestSelectViewModel_Factory(ioDispatcherProvider, fetchAttendeesUseCaseProvider, currentUserManagerProvider, getAttendeesUseCaseProvider, blocklistRepositoryProvider, savedStateProvider, contextProvider);
  }

  public static AdhocGuestSelectViewModel newInstance(CoroutineDispatcher ioDispatcher,
      FetchAttendeesUseCase fetchAttendeesUseCase, CurrentUserManager currentUserManager,
      GetAttendeesUseCase getAttendeesUseCase, BlocklistRepository blocklistRepository,
      SavedStateHandle savedState, Context context) {
    // Mirrors the view model's constructor order, so changing that constructor means updating this
    // call, get() and create() together.
    return new AdhocGuestSelectViewModel(ioDispatcher, fetchAttendeesUseCase, currentUserManager, getAttendeesUseCase, blocklistRepository, savedState, context);
  }
}
