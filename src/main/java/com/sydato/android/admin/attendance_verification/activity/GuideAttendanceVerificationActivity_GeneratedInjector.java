/*
 * The cast target in the base activity's inject(), which passes the activity to this single
 * method.
 */
package com.sydato.android.admin.attendance_verification.activity;

/** Implemented by the activity component; inject() calls it at most once per activity. */
public interface GuideAttendanceVerificationActivity_GeneratedInjector {
  void injectGuideAttendanceVerificationActivity(GuideAttendanceVerificationActivity activity);
}
