/*
 * Blurs images as a Picasso transformation with two pipelines. On API 31 and later, transform
 * draws the source into a RenderNode that carries a blur RenderEffect, renders it into an
 * ImageReader surface and wraps the frame as a hardware bitmap. If that throws, or on older
 * versions, a RenderScript intrinsic blur runs on a resized copy instead. The constructors only
 * set the optional fields: blurRadius feeds both pipelines, while width, height and bitmapScale
 * size only the legacy output.
 */
package com.sydato.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.ImageReader
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

import androidx.annotation.RequiresApi

import com.sydato.crashlogger.CrashLogger
import com.squareup.picasso.Transformation

class BlurTransformation(
    private val context: Context
) : Transformation {

    private var bitmapScale = BITMAP_SCALE
    private var blurRadius = BLUR_RADIUS
    /**
     * Zero means unset; the legacy path uses width and height only when both are positive,
     * otherwise it falls back to bitmapScale.
     */
    private var width: Int = 0
    private var height: Int = 0

    constructor(context: Context,
                bitmapScale: Float,
                blurRadius: Float) :
            this(context) {
        this.bitmapScale = bitmapScale
        this.blurRadius = blurRadius
    }

    constructor(context: Context,
                inWidth: Int,
                inHeight: Int) :
            this(context) {
        width = inWidth
        height = inHeight
    }

    constructor(context: Context,
                inWidth: Int,
                inHeight: Int,
                bitmapScale: Float,
                blurRadius: Float) :
            this(context) {
        width = inWidth
        height = inHeight
        this.bitmapScale = bitmapScale
        this.blurRadius = blurRadius
    }

    override fun key(): String {
        // Cache key built from scale and radius; with the defaults it is
        // blur,scale:0.4,radius:7.5.
        return "blur" + ",scale:" + this.bitmapScale + ",radius:" + this.blurRadius
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun blurBitmap(bitmap: Bitmap): Bitmap {
        // A one-image RGBA reader whose buffers the GPU can draw into and sample, so the rendered
        // frame can be wrapped as a hardware bitmap.
        val imageReader = ImageReader.newInstance(bitmap.width, bitmap.height, PixelFormat.RGBA_8888, 1, HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT)

        val renderNode = RenderNode("BlurEffect")
        val hardwareRenderer = HardwareRenderer()

        hardwareRenderer.setSurface(imageReader.surface)
        hardwareRenderer.setContentRoot(renderNode)
        renderNode.setPosition(0, 0, imageReader.width, imageReader.height)

        val blurRenderEffect =
            RenderEffect.createBlurEffect(this.blurRadius, this.blurRadius, Shader.TileMode.MIRROR)
        renderNode.setRenderEffect(blurRenderEffect)

        // Record the source bitmap into the node so the render effect blurs it
        val renderCanvas = renderNode.beginRecording()
        renderCanvas.drawBitmap(bitmap, 0f, 0f, null)
        renderNode.endRecording()

        val renderRequest = hardwareRenderer.createRenderRequest()
        // Waiting for present makes syncAndDraw block until the frame reaches the reader, so
        // acquireNextImage below has an image to return.
        renderRequest.setWaitForPresent(true)
        renderRequest.syncAndDraw()

        val image = imageReader.acquireNextImage() ?: throw RuntimeException("No Image")
        val hardwareBuffer = image.hardwareBuffer ?: throw RuntimeException("No HardwareBuffer")
        val outputBitmap = Bitmap.wrapHardwareBuffer(hardwareBuffer, null) ?: throw RuntimeException("Create Bitmap Failed")

        hardwareBuffer.close()
        image.close()
        imageReader.close()
        renderNode.discardDisplayList()
        hardwareRenderer.destroy()
        // The source is recycled last, so any throw above leaves it intact for the legacy fallback
        // in transform.
        bitmap.recycle()
        return outputBitmap
    }

    private fun blurBitmapLegacy(bitmap: Bitmap): Bitmap {
        val requiresResizing = width > 0 && height > 0
        // For example, a 1000x500 source at scale 0.4 becomes 400x200, while width 300 and height
        // 300 give 300x300 whatever the aspect ratio.
        val targetWidth = Math.round(if (requiresResizing) width.toFloat() else bitmap.width * this.bitmapScale)
        val targetHeight = Math.round(if (requiresResizing) height.toFloat() else bitmap.height * this.bitmapScale)

        var renderScript: RenderScript? = null
        try {
            renderScript = RenderScript.create(this.context)
        } catch (e: RuntimeException) {
            CrashLogger.logException(e)
            // Without RenderScript, the source is returned unblurred and unscaled.
            return bitmap
        }

        val input = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, false)
        // createScaledBitmap can return the source itself, so the source is recycled only when a
        // new bitmap was made.
        if (input != bitmap) {
            bitmap.recycle()
        }

        // A mutable copy receives the blur; a null config falls back to ARGB_8888, which matches
        // the four-byte U8_4 element.
        val output = input.copy(input.config ?: Bitmap.Config.ARGB_8888, true)

        val blur = ScriptIntrinsicBlur.create(
            renderScript,
            Element.U8_4(renderScript)
        )

        val tmpIn = Allocation.createFromBitmap(renderScript, input)
        val tmpOut = Allocation.createFromBitmap(renderScript, output)

        // ScriptIntrinsicBlur accepts radii in (0, 25]; the default of 7.5 lies inside.
        blur.setRadius(this.blurRadius)
        blur.setInput(tmpIn)
        blur.forEach(tmpOut)
        tmpOut.copyTo(output)

        tmpIn.destroy()
        tmpOut.destroy()
        blur.destroy()
        renderScript?.destroy()

        input.recycle()

        return output
    }

    /**
     * The GPU path keeps the source size; any exception there is logged, and the same source then
     * goes through the resized legacy path.
     */
    override fun transform(source: Bitmap): Bitmap {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                return blurBitmap(source)
            } catch (e: Exception) {
                CrashLogger.logException(e)
                return blurBitmapLegacy(source)
            }
        } else {
            return blurBitmapLegacy(source)
        }
    }

    companion object {
        private const val BITMAP_SCALE = 0.4f
        private const val BLUR_RADIUS = 7.5f
    }
}
