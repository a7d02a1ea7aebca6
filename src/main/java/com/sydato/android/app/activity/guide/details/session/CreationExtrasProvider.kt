/*
 * Builds the creation extras for a lazily owned view model from an optional producer or the
 * owner's defaults.
 */
package com.sydato.android.app.activity.guide.details.session

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {

    /**
     * The lazy owner is resolved only when no producer was supplied, because a supplied producer's
     * result is never null.
     */
    override fun invoke(): CreationExtras {
        // Explicit producer first, then the owner's defaults, else empty extras
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
