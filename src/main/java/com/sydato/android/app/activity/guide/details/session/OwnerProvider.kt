/*
 * Adapts an untyped producer into an owner supplier; the cast throws if the result is null or not
 * a ViewModelStoreOwner.
 */
package com.sydato.android.app.activity.guide.details.session

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(private val ownerProducer: () -> Any?) : (() -> ViewModelStoreOwner) {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
