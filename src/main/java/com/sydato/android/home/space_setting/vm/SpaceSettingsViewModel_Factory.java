/*
 * Dagger factory that assembles a SpaceSettingsViewModel from a SavedStateHandle and four use
 * cases: space lookup by id, guidebook check, logout and space removal. create() captures one
 * provider per dependency. get() resolves all five and passes them to newInstance(), which calls
 * the constructor in the same fixed order.
 */
package com.sydato.android.home.space_setting.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.domain.LogoutUseCase;
import com.sydato.android.home.space_setting.domain.GetSpaceByIdUseCase;
import com.sydato.android.home.space_setting.domain.IsGuidebookSpaceUseCase;
import com.sydato.android.home.space_setting.domain.RemoveSpaceUseCase;

public final class SpaceSettingsViewModel_Factory implements Factory<SpaceSettingsViewModel> {
  /**
   * SavedStateHandle provider; get() calls it anew for every view model built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetSpaceByIdUseCase> getSpaceByIdUseCaseProvider;

  private final Provider<IsGuidebookSpaceUseCase> isGuidebookSpaceUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<RemoveSpaceUseCase> removeSpaceUseCaseProvider;

  public SpaceSettingsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSpaceByIdUseCase> getSpaceByIdUseCaseProvider,
      Provider<IsGuidebookSpaceUseCase> isGuidebookSpaceUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RemoveSpaceUseCase> removeSpaceUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getSpaceByIdUseCaseProvider = getSpaceByIdUseCaseProvider;
    this.isGuidebookSpaceUseCaseProvider = isGuidebookSpaceUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.removeSpaceUseCaseProvider = removeSpaceUseCaseProvider;
  }

  @Override
  public SpaceSettingsViewModel get() {
    // All five providers are called on every get(), in constructor order, and a new view model is
    // returned each time; no result is cached here.
    return newInstance(savedStateHandleProvider.get(), getSpaceByIdUseCaseProvider.get(), isGuidebookSpaceUseCaseProvider.get(), logoutUseCaseProvider.get(), removeSpaceUseCaseProvider.get());
  }

  /**
   * Static entry point that only wraps the five providers; nothing is resolved until get() is
   * called.
   */
  public static SpaceSettingsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetSpaceByIdUseCase> getSpaceByIdUseCaseProvider,
      Provider<IsGuidebookSpaceUseCase> isGuidebookSpaceUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<RemoveSpaceUseCase> removeSpaceUseCaseProvider) {
    return new SpaceSettingsViewModel_Factory(savedStateHandleProvider, getSpaceByIdUseCaseProvider, isGuidebookSpaceUseCaseProvider, logoutUseCaseProvider, removeSpaceUseCaseProvider);
  }

  /**
   * Argument order mirrors the SpaceSettingsViewModel constructor, so a constructor change means
   * updating this method, create() and the fields together.
   */
  public static SpaceSettingsViewModel newInstance(SavedStateHandle savedStateHandle,
      GetSpaceByIdUseCase getSpaceByIdUseCase, IsGuidebookSpaceUseCase isGuidebookSpaceUseCase,
      LogoutUseCase logoutUseCase, RemoveSpaceUseCase removeSpaceUseCase) {
    return new SpaceSettingsViewModel(savedStateHandle, getSpaceByIdUseCase, isGuidebookSpaceUseCase, logoutUseCase, removeSpaceUseCase);
  }
}
