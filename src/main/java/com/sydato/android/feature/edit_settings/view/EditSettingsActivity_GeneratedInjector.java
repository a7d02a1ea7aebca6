/*
 * Entry point that Hilt_EditSettingsActivity casts its component to, so it can inject an
 * EditSettingsActivity.
 */
package com.sydato.android.feature.edit_settings.view;

public interface EditSettingsActivity_GeneratedInjector {
  void injectEditSettingsActivity(EditSettingsActivity editSettingsActivity);
}
