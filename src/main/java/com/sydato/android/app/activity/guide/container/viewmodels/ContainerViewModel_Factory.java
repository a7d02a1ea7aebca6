/*
 * Builds ContainerViewModel instances from six injected providers. The constructor only stores the
 * providers. get() asks each provider for a value on every call, in constructor order, and passes
 * the values to newInstance, so each ViewModel receives whatever the providers return at that
 * moment. create is a static route to the constructor. newInstance lets a caller that already
 * holds the six dependencies build the ViewModel directly.
 */
package com.sydato.android.app.activity.guide.container.viewmodels;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.app.activity.guide.container.domain.SelfCheckInToGuideUseCase;
import com.sydato.android.manager.AccountManager;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerViewModel_Factory implements Factory<ContainerViewModel> {
  /**
   * One provider per ContainerViewModel constructor argument, in the order newInstance takes them.
   */
  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  private final Provider<SelfCheckInToGuideUseCase> selfCheckInToGuideUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Context> contextProvider;

  public ContainerViewModel_Factory(Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<SelfCheckInToGuideUseCase> selfCheckInToGuideUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Context> contextProvider) {
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.selfCheckInToGuideUseCaseProvider = selfCheckInToGuideUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContainerViewModel get() {
    // The providers are read here, not when the factory is made, and the argument order must match
    // the ContainerViewModel constructor.
    return newInstance(currentGuideManagerProvider.get(), currentUserManagerProvider.get(), selfCheckInToGuideUseCaseProvider.get(), savedStateHandleProvider.get(), accountManagerProvider.get(), contextProvider.get());
  }

  public static ContainerViewModel_Factory create(
      Provider<CurrentGuideManager> currentGuideManagerProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<SelfCheckInToGuideUseCase> selfCheckInToGuideUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AccountManager> accountManagerProvider, Provider<Context> contextProvider) {
    return new ContainerViewModel_Factory(currentGuideManagerProvider, currentUserManagerProvider, selfCheckInToGuideUseCaseProvider, savedStateHandleProvider, accountManagerProvider, contextProvider);
  }

  public static ContainerViewModel newInstance(CurrentGuideManager currentGuideManager,
      CurrentUserManager currentUserManager,
      SelfCheckInToGuideUseCase selfCheckInToGuideUseCase, SavedStateHandle savedStateHandle,
      AccountManager accountManager, Context context) {
    return new ContainerViewModel(currentGuideManager, currentUserManager, selfCheckInToGuideUseCase, savedStateHandle, accountManager, context);
  }
}
