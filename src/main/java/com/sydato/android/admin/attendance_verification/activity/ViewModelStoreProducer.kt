/*
 * Function object that returns the activity's ViewModel store, looked up on each call rather than
 * stored.
 */
package com.sydato.android.admin.attendance_verification.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
