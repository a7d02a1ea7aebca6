/*
 * Declares the injection call that Hilt_AdHocGuestSelectActivity.inject() makes, at most once.
 */
package com.sydato.android.schedule.adhoc.guest_select;

public interface AdHocGuestSelectActivity_GeneratedInjector {
  void injectAdHocGuestSelectActivity(AdHocGuestSelectActivity adHocGuestSelectActivity);
}
