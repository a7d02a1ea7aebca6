/*
 * Single callback for when a map zoom animation finishes.
 */
package com.sydato.android.app.activity.tour;

/** Told when the en-route map has zoomed to the path. */
public interface AnimationCompleteListener {
    void mapZoomAnimationComplete();
}
