/*
 * Builds CreateAdHocSessionViewModel instances for Dagger from twelve dependencies: eight use
 * cases, the current user and current guide managers, a SavedStateHandle and an Android Context.
 * Providers are captured once, through create or the constructor, and held in final fields. Each
 * get then resolves all twelve and hands the values to newInstance, which calls the view model
 * constructor directly. newInstance can also be called by itself with dependencies that are
 * already built, bypassing the providers entirely.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.vm;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.app.activity.guide.details.session.domain.GetAdhocSessionDetailsUseCase;
import com.sydato.android.schedule.adhoc.create_adhoc.domain.CreateOrUpdateAdhocSessionUseCase;
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetAdhocGuestsUseCase;
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetConferenceLinkTypeUseCase;
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetCreateAdhocDefaultDatesUseCase;
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetGuestsByAttendeeIdsUseCase;
import com.sydato.android.schedule.adhoc.create_adhoc.domain.GetIsAddGuestsEnabledUseCase;
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAdHocSessionViewModel_Factory implements Factory {
  /**
   * Each field holds a provider rather than a value, so no dependency is looked up until get runs,
   * not when the factory is made.
   */
  private final Provider<GetCreateAdhocDefaultDatesUseCase> getCreateAdhocDefaultDatesUseCaseProvider;

  private final Provider<GetAdhocSessionDetailsUseCase> getAdhocSessionDetailsUseCaseProvider;

  private final Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider;

  private final Provider<GetConferenceLinkTypeUseCase> getConferenceLinkTypeUseCaseProvider;

  private final Provider<CreateOrUpdateAdhocSessionUseCase> createOrUpdateAdhocSessionUseCaseProvider;

  private final Provider<GetAdhocGuestsUseCase> getAdhocGuestsUseCaseProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * The field name drops the Get prefix its type carries; it still feeds the
   * GetIsAddGuestsEnabledUseCase argument of newInstance.
   */
  private final Provider<GetIsAddGuestsEnabledUseCase> isAddGuestsEnabledUseCaseProvider;

  private final Provider<GetGuestsByAttendeeIdsUseCase> getGuestsByAttendeeIdsUseCaseProvider;

  /**
   * Resolved on every get like the other providers; nothing in this factory keeps a handle between
   * one view model and the next.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  /**
   * Stores the twelve providers as given and resolves none of them, so a provider that fails is
   * only noticed when get calls it.
   */
  public CreateAdHocSessionViewModel_Factory(
      Provider<GetCreateAdhocDefaultDatesUseCase> getCreateAdhocDefaultDatesUseCaseProvider,
      Provider<GetAdhocSessionDetailsUseCase> getAdhocSessionDetailsUseCaseProvider,
      Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider,
      Provider<GetConferenceLinkTypeUseCase> getConferenceLinkTypeUseCaseProvider,
      Provider<CreateOrUpdateAdhocSessionUseCase> createOrUpdateAdhocSessionUseCaseProvider,
      Provider<GetAdhocGuestsUseCase> getAdhocGuestsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetIsAddGuestsEnabledUseCase> isAddGuestsEnabledUseCaseProvider,
      Provider<GetGuestsByAttendeeIdsUseCase> getGuestsByAttendeeIdsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    // Assignment order mirrors the parameter list; the fields are final, so a factory's providers
    // cannot change after construction.
    this.getCreateAdhocDefaultDatesUseCaseProvider = getCreateAdhocDefaultDatesUseCaseProvider;
    this.getAdhocSessionDetailsUseCaseProvider = getAdhocSessionDetailsUseCaseProvider;
    this.getSessionRegistrationDetailsUseCaseProvider = getSessionRegistrationDetailsUseCaseProvider;
    this.getConferenceLinkTypeUseCaseProvider = getConferenceLinkTypeUseCaseProvider;
    this.createOrUpdateAdhocSessionUseCaseProvider = createOrUpdateAdhocSessionUseCaseProvider;
    this.getAdhocGuestsUseCaseProvider = getAdhocGuestsUseCaseProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.isAddGuestsEnabledUseCaseProvider = isAddGuestsEnabledUseCaseProvider;
    this.getGuestsByAttendeeIdsUseCaseProvider = getGuestsByAttendeeIdsUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contextProvider = contextProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public CreateAdHocSessionViewModel get() {
    // Calls get once on each provider in field order, then passes the results positionally to
    // newInstance; every call therefore yields a new view model, even when some providers return
    // shared objects.
    return newInstance(getCreateAdhocDefaultDatesUseCaseProvider.get(), getAdhocSessionDetailsUseCaseProvider.get(), getSessionRegistrationDetailsUseCaseProvider.get(), getConferenceLinkTypeUseCaseProvider.get(), createOrUpdateAdhocSessionUseCaseProvider.get(), getAdhocGuestsUseCaseProvider.get(), currentUserManagerProvider.get(), isAddGuestsEnabledUseCaseProvider.get(), getGuestsByAttendeeIdsUseCaseProvider.get(), savedStateHandleProvider.get(), contextProvider.get(), currentGuideManagerProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same providers in the same order;
   * it returns a new factory each time, unlike the single shared instance the key factories in
   * this package return.
   */
  public static CreateAdHocSessionViewModel_Factory create(
      Provider<GetCreateAdhocDefaultDatesUseCase> getCreateAdhocDefaultDatesUseCaseProvider,
      Provider<GetAdhocSessionDetailsUseCase> getAdhocSessionDetailsUseCaseProvider,
      Provider<GetSessionRegistrationDetailsUseCase> getSessionRegistrationDetailsUseCaseProvider,
      Provider<GetConferenceLinkTypeUseCase> getConferenceLinkTypeUseCaseProvider,
      Provider<CreateOrUpdateAdhocSessionUseCase> createOrUpdateAdhocSessionUseCaseProvider,
      Provider<GetAdhocGuestsUseCase> getAdhocGuestsUseCaseProvider,
      Provider<CurrentUserManager> currentUserManagerProvider,
      Provider<GetIsAddGuestsEnabledUseCase> isAddGuestsEnabledUseCaseProvider,
      Provider<GetGuestsByAttendeeIdsUseCase> getGuestsByAttendeeIdsUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Context> contextProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new CreateAdHocSessionViewModel_Factory(getCreateAdhocDefaultDatesUseCaseProvider, getAdhocSessionDetailsUseCaseProvider, getSessionRegistrationDetailsUseCaseProvider, getConferenceLinkTypeUseCaseProvider, createOrUpdateAdhocSessionUseCaseProvider, getAdhocGuestsUseCaseProvider, currentUserManagerProvider, isAddGuestsEnabledUseCaseProvider, getGuestsByAttendeeIdsUseCaseProvider, savedStateHandleProvider, contextProvider, currentGuideManagerProvider);
  }

  /**
   * Builds the view model straight from resolved dependencies, passing them to its constructor in
   * the same order. All twelve parameter types differ, so reordering the arguments here without
   * changing the constructor fails to compile instead of silently wiring the wrong dependency.
   */
  public static CreateAdHocSessionViewModel newInstance(
      GetCreateAdhocDefaultDatesUseCase getCreateAdhocDefaultDatesUseCase,
      GetAdhocSessionDetailsUseCase getAdhocSessionDetailsUseCase,
      GetSessionRegistrationDetailsUseCase getSessionRegistrationDetailsUseCase,
      GetConferenceLinkTypeUseCase getConferenceLinkTypeUseCase,
      CreateOrUpdateAdhocSessionUseCase createOrUpdateAdhocSessionUseCase,
      GetAdhocGuestsUseCase getAdhocGuestsUseCase, CurrentUserManager currentUserManager,
      GetIsAddGuestsEnabledUseCase isAddGuestsEnabledUseCase,
      GetGuestsByAttendeeIdsUseCase getGuestsByAttendeeIdsUseCase, SavedStateHandle savedStateHandle,
      Context context, CurrentGuideManager currentGuideManager) {
    // No caching or scoping happens here; any reuse of a view model is left to whoever calls get.
    return new CreateAdHocSessionViewModel(getCreateAdhocDefaultDatesUseCase, getAdhocSessionDetailsUseCase, getSessionRegistrationDetailsUseCase, getConferenceLinkTypeUseCase, createOrUpdateAdhocSessionUseCase, getAdhocGuestsUseCase, currentUserManager, isAddGuestsEnabledUseCase, getGuestsByAttendeeIdsUseCase, savedStateHandle, context, currentGuideManager);
  }
}
