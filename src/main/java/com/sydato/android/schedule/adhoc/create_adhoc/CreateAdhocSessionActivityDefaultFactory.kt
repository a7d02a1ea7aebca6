/*
 * Supplies the activity's default ViewModel factory each time it is called, so a lazy ViewModel
 * lookup fetches it only when needed.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CreateAdhocSessionActivityDefaultFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
