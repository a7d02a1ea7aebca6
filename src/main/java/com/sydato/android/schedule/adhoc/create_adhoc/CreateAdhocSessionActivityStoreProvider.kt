/*
 * Hands out the activity's own ViewModelStore on each call, so ViewModels created through it are
 * kept in that store.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CreateAdhocSessionActivityStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
