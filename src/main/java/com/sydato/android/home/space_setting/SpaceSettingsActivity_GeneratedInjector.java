/*
 * Interface through which the activity component injects a SpaceSettingsActivity's fields.
 */
package com.sydato.android.home.space_setting;

public interface SpaceSettingsActivity_GeneratedInjector {
  void injectSpaceSettingsActivity(SpaceSettingsActivity spaceSettingsActivity);
}
