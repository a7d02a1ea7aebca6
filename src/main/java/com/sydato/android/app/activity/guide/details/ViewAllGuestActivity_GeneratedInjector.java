package com.sydato.android.app.activity.guide.details;

/**
 * Implemented by the generated component; called once from inject().
 */
public interface ViewAllGuestActivity_GeneratedInjector {
  void injectViewAllGuestActivity(ViewAllGuestActivity viewAllGuestActivity);
}
