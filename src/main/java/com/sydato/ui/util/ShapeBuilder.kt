/*
 * Hands out builders for oval, rectangle and rounded-rectangle shapes. The plain builders hold
 * only a factory, while the rounded one collects corner radii until build.
 */
package com.sydato.ui.util

import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape

/**
 * Builds the shapes of ShapeDrawables: ShapeBuilder.roundRect().radius(r).build().
 */
object ShapeBuilder {

    @JvmStatic
    fun roundRect(): RoundRectBuilder = RoundRectBuilder()

    @JvmStatic
    fun oval(): Builder = Builder { OvalShape() }

    @JvmStatic
    fun rect(): Builder = Builder { RectShape() }

    /**
     * Holds a factory rather than a shape, so each build returns a new instance.
     */
    class Builder internal constructor(private val make: () -> Shape) {
        fun build(): Shape = make()
    }

    /**
     * A rectangle whose corners are all square until a radius is given.
     */
    class RoundRectBuilder internal constructor() {
        /**
         * Two values per corner, x and y radius, in the order top left, top right, bottom right,
         * bottom left; all zero gives square corners.
         */
        private val radii = FloatArray(8)

        fun radius(radius: Float): RoundRectBuilder = radius(radius, radius, radius, radius)

        /**
         * Corner radii clockwise from the top left.
         */
        fun radius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float): RoundRectBuilder {
            // Each radius fills both the x and y slot of its corner, so the corners are circular
            // arcs; every call overwrites all eight values.
            floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
                .copyInto(radii)
            return this
        }

        /**
         * Copying the radii keeps radius calls made after build from changing shapes already
         * built; null inset and inner radii give a solid shape.
         */
        fun build(): Shape = RoundRectShape(radii.copyOf(), null, null)
    }
}
