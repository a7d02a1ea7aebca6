/*
 * Builds AttendeesActivityViewModel from two stored providers, a Context and a
 * CurrentGuideManager. create() and the constructor only store them; get() resolves both and
 * passes them to newInstance().
 */
package com.sydato.android.feature.attendee.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import com.sydato.persistence.managers.CurrentGuideManager;

public final class AttendeesActivityViewModel_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider currentGuideManagerProvider;

  public AttendeesActivityViewModel_Factory(Provider contextProvider,
      Provider currentGuideManagerProvider) {
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public AttendeesActivityViewModel get() {
    // Each call resolves both providers and builds a new view model; a provider returning another
    // type makes its cast throw ClassCastException.
    return newInstance((Context) contextProvider.get(), (CurrentGuideManager) currentGuideManagerProvider.get());
  }

  public static AttendeesActivityViewModel_Factory create(Provider contextProvider,
      Provider currentGuideManagerProvider) {
    return new AttendeesActivityViewModel_Factory(contextProvider, currentGuideManagerProvider);
  }

  /**
   * Lets callers build the view model directly from ready values, with no providers involved.
   */
  public static AttendeesActivityViewModel newInstance(Context context,
      CurrentGuideManager currentGuideManager) {
    return new AttendeesActivityViewModel(context, currentGuideManager);
  }
}
