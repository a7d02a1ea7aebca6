/*
 * Declares a single-method injection contract that supplies dependencies to a given
 * IdentityActivity.
 */
package com.sydato.android.identity;

/**
 * Implemented by the activity component; injects IdentityActivity.
 */
public interface IdentityActivity_GeneratedInjector {
  void injectIdentityActivity(IdentityActivity identityActivity);
}
