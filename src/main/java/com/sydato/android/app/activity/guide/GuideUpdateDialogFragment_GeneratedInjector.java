/*
 * Declares the one method through which the Hilt component injects a GuideUpdateDialogFragment's
 * members.
 */
package com.sydato.android.app.activity.guide;

/**
 * Injection contract for GuideUpdateDialogFragment; the fragment component implements it.
 */
public interface GuideUpdateDialogFragment_GeneratedInjector {
    void injectGuideUpdateDialogFragment(GuideUpdateDialogFragment guideUpdateDialogFragment);
}
