/*
 * Wraps an activity as a function returning its ViewModelStore, which it reads on each call.
 */
package com.sydato.android.feature.edit_settings.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
