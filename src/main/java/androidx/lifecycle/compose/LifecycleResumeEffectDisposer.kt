/*
 * Cleans up a resume effect by detaching its lifecycle observer, then running any pause-or-dispose
 * cleanup held in a shared reference.
 */
package androidx.lifecycle.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

/**
 * Disposer class for [LifecycleResumeEffect].
 */
class LifecycleResumeEffectDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val effectResult: Ref.ObjectRef<LifecyclePauseOrDisposeEffectResult?>
) : DisposableEffectResult {
    override fun dispose() {
        // Removing the observer first means no further lifecycle events reach it while cleanup
        // runs.
        lifecycleOwner.lifecycle.removeObserver(observer)
        // If no result has been stored in the reference yet, the cleanup is skipped.
        effectResult.element?.runPauseOrOnDisposeEffect()
    }
}
