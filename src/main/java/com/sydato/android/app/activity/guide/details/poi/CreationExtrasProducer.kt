/*
 * Supplies CreationExtras for view model creation from the first available of three sources.
 */
package com.sydato.android.app.activity.guide.details.poi

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>): () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // The explicit producer wins; otherwise the lazy owner is resolved and its defaults are
        // used, and Empty comes only as a last resort.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
