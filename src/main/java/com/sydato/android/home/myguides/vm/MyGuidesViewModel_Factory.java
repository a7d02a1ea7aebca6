/*
 * Builds MyGuidesViewModel from providers of RemoveGuideUseCase, CurrentSpaceManager and
 * GetDownloadedAndInvitedGuidesUseCase. The providers are stored at construction, and each get
 * resolves all three and passes them to newInstance. The values reach the view model constructor
 * in this order: removal use case, space manager, guides use case.
 */
package com.sydato.android.home.myguides.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.home.myguides.domain.GetDownloadedAndInvitedGuidesUseCase;
import com.sydato.android.home.myguides.domain.RemoveGuideUseCase;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class MyGuidesViewModel_Factory implements Factory<MyGuidesViewModel> {
  private final Provider<RemoveGuideUseCase> removeGuideUseCaseProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  private final Provider<GetDownloadedAndInvitedGuidesUseCase> getDownloadedAndInvitedGuidesUseCaseProvider;

  /**
   * Stores the providers without calling them, so a failing dependency only surfaces in get.
   */
  public MyGuidesViewModel_Factory(Provider<RemoveGuideUseCase> removeGuideUseCaseProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetDownloadedAndInvitedGuidesUseCase> getDownloadedAndInvitedGuidesUseCaseProvider) {
    this.removeGuideUseCaseProvider = removeGuideUseCaseProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getDownloadedAndInvitedGuidesUseCaseProvider = getDownloadedAndInvitedGuidesUseCaseProvider;
  }

  @Override
  public MyGuidesViewModel get() {
    // Each call constructs a separate view model. Whether its dependencies are shared with other
    // instances depends on how each provider scopes what it returns.
    return newInstance(removeGuideUseCaseProvider.get(), currentSpaceManagerProvider.get(), getDownloadedAndInvitedGuidesUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, with identical parameter order.
   */
  public static MyGuidesViewModel_Factory create(
      Provider<RemoveGuideUseCase> removeGuideUseCaseProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider,
      Provider<GetDownloadedAndInvitedGuidesUseCase> getDownloadedAndInvitedGuidesUseCaseProvider) {
    return new MyGuidesViewModel_Factory(removeGuideUseCaseProvider, currentSpaceManagerProvider, getDownloadedAndInvitedGuidesUseCaseProvider);
  }

  public static MyGuidesViewModel newInstance(RemoveGuideUseCase removeGuideUseCase,
      CurrentSpaceManager currentSpaceManager,
      GetDownloadedAndInvitedGuidesUseCase getDownloadedAndInvitedGuidesUseCase) {
    // Direct construction path that skips the providers entirely.
    return new MyGuidesViewModel(removeGuideUseCase, currentSpaceManager, getDownloadedAndInvitedGuidesUseCase);
  }
}
