/*
 * Yields the view model store of the owner, resolving the lazy owner if it has not been resolved
 * yet.
 */
package com.sydato.android.app.activity.guide.details.poi

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
