/*
 * Injection entry point that Hilt_CreateAdhocSessionActivity reaches through its cast component.
 */
package com.sydato.android.schedule.adhoc.create_adhoc;

public interface CreateAdhocSessionActivity_GeneratedInjector {
  void injectCreateAdhocSessionActivity(CreateAdhocSessionActivity createAdhocSessionActivity);
}
