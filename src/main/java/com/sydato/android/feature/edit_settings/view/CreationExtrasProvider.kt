/*
 * Supplies CreationExtras for a ViewModel lookup, preferring the given producer and otherwise
 * falling back to the activity's defaults.
 */
package com.sydato.android.feature.edit_settings.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The result type is non-null, so the fallback applies only when no producer was passed.
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
