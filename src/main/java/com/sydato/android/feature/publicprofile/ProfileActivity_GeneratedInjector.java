/*
 * Interface through which Hilt_ProfileActivity.inject passes a ProfileActivity so its dependencies
 * can be filled in.
 */
package com.sydato.android.feature.publicprofile;

public interface ProfileActivity_GeneratedInjector {
  void injectProfileActivity(ProfileActivity profileActivity);
}
