/*
 * Builds SwitchSpacesViewModel instances for Dagger from six providers. The constructor only
 * stores the providers. Each get() call resolves every provider and passes the values to
 * newInstance, which calls the view model's constructor. The static create method builds the
 * factory from the same six providers, and newInstance can also be called directly with values
 * that are already resolved. The only state kept is the final provider fields, so get() can run
 * any number of times; whether the dependencies are shared or fresh depends on the providers
 * supplied.
 */
package com.sydato.android.home.switch_space.vm;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.domain.LogoutUseCase;
import com.sydato.android.home.switch_space.domain.DoesSpaceHaveGuidesDownloadedUseCase;
import com.sydato.android.home.switch_space.domain.DownloadOrUpdateSpaceUseCase;
import com.sydato.android.home.switch_space.domain.GetSwitchSpaceInfoUseCase;
import com.sydato.android.home.switch_space.domain.SwitchSpaceUseCase;

import dagger.internal.Factory;

public final class SwitchSpacesViewModel_Factory implements Factory<SwitchSpacesViewModel> {
  private final Provider<DownloadOrUpdateSpaceUseCase> downloadOrUpdateSpaceUseCaseProvider;

  private final Provider<GetSwitchSpaceInfoUseCase> getSwitchSpaceInfoUseCaseProvider;

  private final Provider<SwitchSpaceUseCase> switchSpaceUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<DoesSpaceHaveGuidesDownloadedUseCase> doesSpaceHaveGuidesDownloadedUseCaseProvider;

  /**
   * Supplies the SavedStateHandle passed last to the view model; like the others, it is only read
   * when get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores each provider without calling it, so building the factory resolves no dependency.
   */
  public SwitchSpacesViewModel_Factory(
      Provider<DownloadOrUpdateSpaceUseCase> downloadOrUpdateSpaceUseCaseProvider,
      Provider<GetSwitchSpaceInfoUseCase> getSwitchSpaceInfoUseCaseProvider,
      Provider<SwitchSpaceUseCase> switchSpaceUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DoesSpaceHaveGuidesDownloadedUseCase> doesSpaceHaveGuidesDownloadedUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.downloadOrUpdateSpaceUseCaseProvider = downloadOrUpdateSpaceUseCaseProvider;
    this.getSwitchSpaceInfoUseCaseProvider = getSwitchSpaceInfoUseCaseProvider;
    this.switchSpaceUseCaseProvider = switchSpaceUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.doesSpaceHaveGuidesDownloadedUseCaseProvider = doesSpaceHaveGuidesDownloadedUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SwitchSpacesViewModel get() {
    // Resolves the providers in constructor order and builds a new view model on every call, so
    // repeated calls never return the same instance.
    return newInstance(downloadOrUpdateSpaceUseCaseProvider.get(), getSwitchSpaceInfoUseCaseProvider.get(), switchSpaceUseCaseProvider.get(), logoutUseCaseProvider.get(), doesSpaceHaveGuidesDownloadedUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static SwitchSpacesViewModel_Factory create(
      Provider<DownloadOrUpdateSpaceUseCase> downloadOrUpdateSpaceUseCaseProvider,
      Provider<GetSwitchSpaceInfoUseCase> getSwitchSpaceInfoUseCaseProvider,
      Provider<SwitchSpaceUseCase> switchSpaceUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<DoesSpaceHaveGuidesDownloadedUseCase> doesSpaceHaveGuidesDownloadedUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Static entry point with the same parameter order as the constructor; it adds nothing beyond
    // calling it.
    return new SwitchSpacesViewModel_Factory(downloadOrUpdateSpaceUseCaseProvider, getSwitchSpaceInfoUseCaseProvider, switchSpaceUseCaseProvider, logoutUseCaseProvider, doesSpaceHaveGuidesDownloadedUseCaseProvider, savedStateHandleProvider);
  }

  public static SwitchSpacesViewModel newInstance(
      DownloadOrUpdateSpaceUseCase downloadOrUpdateSpaceUseCase,
      GetSwitchSpaceInfoUseCase getSwitchSpaceInfoUseCase,
      SwitchSpaceUseCase switchSpaceUseCase, LogoutUseCase logoutUseCase,
      DoesSpaceHaveGuidesDownloadedUseCase doesSpaceHaveGuidesDownloadedUseCase,
      SavedStateHandle savedStateHandle) {
    // The argument order must match SwitchSpacesViewModel's constructor, so a change to that
    // constructor needs matching edits here, in get() and in create.
    return new SwitchSpacesViewModel(downloadOrUpdateSpaceUseCase, getSwitchSpaceInfoUseCase, switchSpaceUseCase, logoutUseCase, doesSpaceHaveGuidesDownloadedUseCase, savedStateHandle);
  }
}
