/*
 * Declares the single method through which a SessionActivity receives its injected dependencies.
 */
package com.sydato.android.schedule.details;

public interface SessionActivity_GeneratedInjector {
  void injectSessionActivity(SessionActivity sessionActivity);
}
