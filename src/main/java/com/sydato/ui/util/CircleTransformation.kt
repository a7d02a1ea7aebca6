/*
 * Cuts images into circles for Picasso: the source is first cropped to a centred square, then
 * painted through a shader as a filled circle into a new bitmap of the same size.
 */
package com.sydato.ui.util

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that crops an image to the largest centred circle.
 */
class CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = minOf(source.width, source.height)
        // For example, 400×300 gives size 300, x 50 and y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val square = Bitmap.createBitmap(source, x, y, size, size)
        // Picasso requires the source to be recycled when a new bitmap is returned, but
        // createBitmap can hand back the source itself, which must stay alive here.
        if (square != source) source.recycle()

        // A null config falls back to ARGB_8888, which has the alpha channel needed outside the
        // circle.
        val output = Bitmap.createBitmap(size, size, square.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        square.recycle()
        return output
    }

    /**
     * Picasso uses this key in its cache keys; it can stay constant because the transformation
     * takes no parameters.
     */
    override fun key(): String = "circle"
}
