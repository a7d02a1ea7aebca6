/*
 * Interface through which the activity component injects a SwitchSpacesActivity's fields.
 */
package com.sydato.android.home.switch_space;

public interface SwitchSpacesActivity_GeneratedInjector {
  void injectSwitchSpacesActivity(SwitchSpacesActivity switchSpacesActivity);
}
