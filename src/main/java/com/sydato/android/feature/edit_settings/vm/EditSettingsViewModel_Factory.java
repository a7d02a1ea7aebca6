/*
 * Supplies EditSettingsViewModel instances to Dagger from eight providers: an IO dispatcher, the
 * current user manager, four edit settings use cases, the account manager and a SavedStateHandle.
 * create builds the factory from those providers. get() resolves each provider and passes the
 * results to newInstance, the single place that calls the view model constructor. The argument
 * order must stay identical across the constructor, create, get and newInstance, because position
 * is what ties each provider to its parameter.
 */
package com.sydato.android.feature.edit_settings.vm;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.feature.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase;
import com.sydato.android.feature.edit_settings.domain.GetIsGatedSSOClientUseCase;
import com.sydato.android.feature.edit_settings.domain.GetSocialLinkingEnabledUseCase;
import com.sydato.android.feature.edit_settings.domain.UpdateCurrentUserUseCase;
import com.sydato.android.manager.AccountManager;
import com.sydato.persistence.domain.CurrentUserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSettingsViewModel_Factory implements Factory {
  /**
   * Providers are kept instead of resolved values, so nothing is fetched until get() runs, and
   * each get() fetches anew.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * There is one provider per use case, and get() resolves each one separately.
   */
  private final Provider<UpdateCurrentUserUseCase> updateCurrentUserUseCaseProvider;

  private final Provider<GetIsGatedSSOClientUseCase> getIsGatedSSOClientUseCaseProvider;

  private final Provider<GetSocialLinkingEnabledUseCase> getSocialLinkingEnabledUseCaseProvider;

  private final Provider<DoesUserHaveGuidesThatRequireLoginUseCase> doesUserHaveGuidesThatRequireLoginUseCaseProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * This provider is resolved on each get(), so each view model receives whatever handle the
   * provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers only. No provider is called here, so building the factory does not touch
   * the dependencies.
   */
  public EditSettingsViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<UpdateCurrentUserUseCase> updateCurrentUserUseCaseProvider,
      Provider<GetIsGatedSSOClientUseCase> getIsGatedSSOClientUseCaseProvider,
      Provider<GetSocialLinkingEnabledUseCase> getSocialLinkingEnabledUseCaseProvider,
      Provider<DoesUserHaveGuidesThatRequireLoginUseCase> doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.updateCurrentUserUseCaseProvider = updateCurrentUserUseCaseProvider;
    this.getIsGatedSSOClientUseCaseProvider = getIsGatedSSOClientUseCaseProvider;
    this.getSocialLinkingEnabledUseCaseProvider = getSocialLinkingEnabledUseCaseProvider;
    this.doesUserHaveGuidesThatRequireLoginUseCaseProvider = doesUserHaveGuidesThatRequireLoginUseCaseProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EditSettingsViewModel get() {
    // Resolves the providers left to right in parameter order. If any provider throws, no view
    // model is built and the exception reaches the caller.
    return newInstance(ioDispatcherProvider.get(), currentUserManagerProvider.get(), updateCurrentUserUseCaseProvider.get(), getIsGatedSSOClientUseCaseProvider.get(), getSocialLinkingEnabledUseCaseProvider.get(), doesUserHaveGuidesThatRequireLoginUseCaseProvider.get(), accountManagerProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor, so callers can build the factory without naming the
   * constructor.
   */
  public static EditSettingsViewModel_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<UpdateCurrentUserUseCase> updateCurrentUserUseCaseProvider,
      Provider<GetIsGatedSSOClientUseCase> getIsGatedSSOClientUseCaseProvider,
      Provider<GetSocialLinkingEnabledUseCase> getSocialLinkingEnabledUseCaseProvider,
      Provider<DoesUserHaveGuidesThatRequireLoginUseCase> doesUserHaveGuidesThatRequireLoginUseCaseProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EditSettingsViewModel_Factory(ioDispatcherProvider, currentUserManagerProvider, updateCurrentUserUseCaseProvider, getIsGatedSSOClientUseCaseProvider, getSocialLinkingEnabledUseCaseProvider, doesUserHaveGuidesThatRequireLoginUseCaseProvider, accountManagerProvider, savedStateHandleProvider);
  }

  /**
   * Usable without any providers, by callers that already hold the eight dependencies. It adds no
   * checks of its own.
   */
  public static EditSettingsViewModel newInstance(CoroutineDispatcher ioDispatcher,
      CurrentUserManager currentUserManager, UpdateCurrentUserUseCase updateCurrentUserUseCase,
      GetIsGatedSSOClientUseCase getIsGatedSSOClientUseCase,
      GetSocialLinkingEnabledUseCase getSocialLinkingEnabledUseCase,
      DoesUserHaveGuidesThatRequireLoginUseCase doesUserHaveGuidesThatRequireLoginUseCase,
      AccountManager accountManager, SavedStateHandle savedStateHandle) {
    // Builds a fresh view model on every call; nothing is cached here.
    return new EditSettingsViewModel(ioDispatcher, currentUserManager, updateCurrentUserUseCase, getIsGatedSSOClientUseCase, getSocialLinkingEnabledUseCase, doesUserHaveGuidesThatRequireLoginUseCase, accountManager, savedStateHandle);
  }
}
