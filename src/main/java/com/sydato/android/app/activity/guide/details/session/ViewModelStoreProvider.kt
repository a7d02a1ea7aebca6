/*
 * Supplies the lazy owner's view model store, resolving that owner on the first call.
 */
package com.sydato.android.app.activity.guide.details.session

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : (() -> ViewModelStore) {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
