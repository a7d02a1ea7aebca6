/*
 * Declares the injection call that Hilt_AdHocLocationSelectActivity.inject() makes, at most once.
 */
package com.sydato.android.schedule.adhoc.select_location;

public interface AdHocLocationSelectActivity_GeneratedInjector {
  void injectAdHocLocationSelectActivity(AdHocLocationSelectActivity adHocLocationSelectActivity);
}
