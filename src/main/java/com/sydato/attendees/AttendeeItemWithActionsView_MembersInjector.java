/*
 * Members injector that writes a CurrentGuideManager into the package-visible field of
 * AttendeeItemWithActionsView. It takes a fresh value from its provider on each injectMembers
 * call.
 */
package com.sydato.attendees;

import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendeeItemWithActionsView_MembersInjector implements MembersInjector<AttendeeItemWithActionsView> {
  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public AttendeeItemWithActionsView_MembersInjector(
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  public static MembersInjector<AttendeeItemWithActionsView> create(
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new AttendeeItemWithActionsView_MembersInjector(currentGuideManagerProvider);
  }

  @Override
  public void injectMembers(AttendeeItemWithActionsView instance) {
    injectCurrentGuideManager(instance, currentGuideManagerProvider.get());
  }

  /**
   * The static form sets the field directly, so a caller that already holds a manager can inject
   * without a provider.
   */
  public static void injectCurrentGuideManager(AttendeeItemWithActionsView instance,
      CurrentGuideManager currentGuideManager) {
    instance.currentGuideManager = currentGuideManager;
  }
}
