/*
 * Reorients an image file in place: it builds a matrix from the EXIF orientation, then decodes,
 * transforms and re-encodes the file.
 */
package com.sydato.chat.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream

/**
 * Turns the image in the file upright as its EXIF orientation says, writing it back to the same
 * file (PNG files stay PNG, others become JPEG). An undefined or normal orientation, or a file that
 * is no image, leaves the file as it is.
 */
fun rotateImage(file: File, orientation: Int) {
    val matrix = Matrix()
    // Each orientation becomes one matrix. Transpose and transverse combine a quarter turn with a
    // horizontal mirror. Unlisted values return before the file is even read.
    when (orientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.postRotate(90f)
            matrix.postScale(-1f, 1f)
        }
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.postRotate(270f)
            matrix.postScale(-1f, 1f)
        }
        else -> return
    }
    val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    // The extension check ignores case, so "photo.PNG" stays PNG, while "photo.jpeg" or a name
    // with no extension is written as JPEG at quality 95.
    val format = if (file.extension.equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    FileOutputStream(file).use { rotated.compress(format, 95, it) }
    // createBitmap may hand back the source bitmap itself, so the new bitmap is recycled only when
    // it is a different object; this keeps one bitmap from being recycled twice.
    if (rotated != bitmap) rotated.recycle()
    bitmap.recycle()
}
