/*
 * Cleans up a start effect by detaching its lifecycle observer, then running any stop-or-dispose
 * cleanup held in a shared reference.
 */
package androidx.lifecycle.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Disposer class for [LifecycleStartEffect].
 */
class LifecycleStartEffectDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val effectResult: Ref.ObjectRef<LifecycleStopOrDisposeEffectResult?>
) : DisposableEffectResult {
    override fun dispose() {
        // Removing the observer first means no further lifecycle events reach it while cleanup
        // runs.
        lifecycleOwner.lifecycle.removeObserver(observer)
        // If no result has been stored in the reference yet, the cleanup is skipped.
        effectResult.element?.runStopOrDisposeEffect()
    }
}
