/*
 * Provides a default shared element internal state value that is always null.
 */
package androidx.compose.animation

private object ModifierLocalSharedElementInternalStateDefault {
    operator fun invoke(): SharedElementInternalState? = null
}
