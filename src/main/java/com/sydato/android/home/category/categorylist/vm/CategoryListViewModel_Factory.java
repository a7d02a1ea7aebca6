/*
 * Builds CategoryListViewModel from a SavedStateHandle and a GetCategoriesUseCase, each obtained
 * from a provider. get() reads both providers and passes their results to newInstance, which calls
 * the constructor; create() only stores the two providers.
 */
package com.sydato.android.home.category.categorylist.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.home.category.categorylist.domain.GetCategoriesUseCase;

public final class CategoryListViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider getCategoriesUseCaseProvider;

  public CategoryListViewModel_Factory(Provider savedStateHandleProvider,
      Provider getCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
  }

  @Override
  public CategoryListViewModel get() {
    // A new view model is built on every call, and each provider is asked again; if a provider
    // returns an object of another type the cast throws ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (GetCategoriesUseCase) getCategoriesUseCaseProvider.get());
  }

  public static CategoryListViewModel_Factory create(
      Provider savedStateHandleProvider,
      Provider getCategoriesUseCaseProvider) {
    return new CategoryListViewModel_Factory(savedStateHandleProvider, getCategoriesUseCaseProvider);
  }

  public static CategoryListViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCategoriesUseCase getCategoriesUseCase) {
    // Arguments go to the constructor in the same order: the saved-state handle first, then the
    // use case.
    return new CategoryListViewModel(savedStateHandle, getCategoriesUseCase);
  }
}
