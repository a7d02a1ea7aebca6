/*
 * Wraps an activity as a function that reads its default ViewModelProvider.Factory each time it is
 * called.
 */
package com.sydato.android.feature.edit_settings.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
