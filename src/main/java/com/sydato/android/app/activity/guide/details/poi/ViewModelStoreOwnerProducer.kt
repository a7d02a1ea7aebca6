/*
 * Wraps an owner-producing function in a named class that calls it anew on each invocation.
 */
package com.sydato.android.app.activity.guide.details.poi

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = ownerProducer()
}
