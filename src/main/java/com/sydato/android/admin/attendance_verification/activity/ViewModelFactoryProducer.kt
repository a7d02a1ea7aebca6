/*
 * Function object that returns the activity's default ViewModel factory, reading it on each call
 * rather than when constructed.
 */
package com.sydato.android.admin.attendance_verification.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

private class ViewModelFactoryProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
