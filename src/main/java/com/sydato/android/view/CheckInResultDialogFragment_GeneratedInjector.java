/*
 * Declares the injection entry point that fills a CheckInResultDialogFragment's dependencies.
 */
package com.sydato.android.view;

public interface CheckInResultDialogFragment_GeneratedInjector {
    void injectCheckInResultDialogFragment(CheckInResultDialogFragment checkInResultDialogFragment);
}
