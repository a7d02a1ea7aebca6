/*
 * Yields the creation extras for a ViewModel lookup: the given producer's result when a producer
 * exists and returns non-null, otherwise the activity's default extras.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreateAdhocSessionActivityExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
