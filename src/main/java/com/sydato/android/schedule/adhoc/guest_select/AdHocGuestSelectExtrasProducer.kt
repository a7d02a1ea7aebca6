/*
 * Wraps an optional extras producer as a function that view-model lookups can call.
 */
package com.sydato.android.schedule.adhoc.guest_select

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AdHocGuestSelectExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's default creation extras.
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
