package com.sydato.android.home.category.categorylist.vm;

import D3.d_2;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.home.category.categorylist.domain.GetCategoriesUseCase;

/**
 * Each get() builds a new CategoryListViewModel from a SavedStateHandle and a
 * GetCategoriesUseCase, both fetched at call time.
 */
public final class CategoryListViewModel_Factory implements d_2 {
  private final d_2 savedStateHandleProvider;

  private final d_2 getCategoriesUseCaseProvider;

  public CategoryListViewModel_Factory(d_2 savedStateHandleProvider,
      d_2 getCategoriesUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
  }

  @Override
  public CategoryListViewModel get() {
    // The handle comes first and the use case second, matching the constructor. A wrong provider
    // type throws ClassCastException.
    return newInstance((SavedStateHandle) savedStateHandleProvider.get(),
        (GetCategoriesUseCase) getCategoriesUseCaseProvider.get());
  }

  public static CategoryListViewModel_Factory create(
      d_2 savedStateHandleProvider,
      d_2 getCategoriesUseCaseProvider) {
    return new CategoryListViewModel_Factory(savedStateHandleProvider, getCategoriesUseCaseProvider);
  }

  public static CategoryListViewModel newInstance(SavedStateHandle savedStateHandle,
      GetCategoriesUseCase getCategoriesUseCase) {
    return new CategoryListViewModel(savedStateHandle, getCategoriesUseCase);
  }
}
