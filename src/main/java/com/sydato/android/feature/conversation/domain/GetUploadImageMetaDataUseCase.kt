/*
 * Prepares the image behind a content Uri for upload on the IO dispatcher. It copies the image
 * into a temp file, calls rotateImage unless EXIF orientation is normal, and reads the size
 * without decoding pixels. It scales the file down when either side exceeds 5000 and returns
 * ValidImage with size, file, MIME type and byte count. An IOException anywhere returns
 * InvalidImage.
 */
package com.sydato.android.feature.conversation.domain

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import com.sydato.common.di.IoDispatcher
import com.sydato.util.BitmapUtil
import com.sydato.util.FileUtils
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils
import timber.log.Timber

class GetUploadImageMetaDataUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * As an operator, callers invoke it as useCase(uri).
     */
    suspend operator fun invoke(imageUri: Uri): ImageMetadataResult =
        withContext(ioDispatcher) {
            try {
                val contentResolver: ContentResolver = context.contentResolver
                // A null type makes checkNotNull throw IllegalStateException, which the
                // IOException handler below does not catch.
                val mimeType = checkNotNull(contentResolver.getType(imageUri))
                // For example, "image/jpeg" gives "jpeg", used as the temp file suffix.
                val imageSuffix = mimeType.split("/").last()
                val input = contentResolver
                    .openInputStream(imageUri)

                var currentImage = FileUtils.createTempFile(context, "twiliochat", imageSuffix)

                val output = FileOutputStream(currentImage)
                IOUtils.copy(input!!, output)
                input.close()
                output.close()

                val orientation = ExifInterface(FileInputStream(currentImage))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)

                val extension = currentImage.extension

                val mimeTypeFromExtension = MimeTypeMap
                    .getSingleton()
                    .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))

                // A missing tag reads as ORIENTATION_UNDEFINED, which also differs from NORMAL, so
                // rotateImage runs for it too.
                if (orientation != ExifInterface.ORIENTATION_NORMAL) {
                    rotateImage(currentImage, orientation)
                }

                var bmOptions = BitmapFactory.Options()
                // With inJustDecodeBounds, decodeFile only fills outWidth and outHeight and
                // allocates no pixels.
                bmOptions.inJustDecodeBounds = true
                BitmapFactory.decodeFile(currentImage.absolutePath, bmOptions)

                // Each side is checked on its own: 6000x4000 is scaled, while 5000x5000 is kept.
                if (bmOptions.outHeight > MAX_IMAGE_RES || bmOptions.outWidth > MAX_IMAGE_RES) {
                    currentImage = BitmapUtil.scaleDownImageFile(
                        context,
                        currentImage,
                        MAX_IMAGE_RES,
                        MAX_IMAGE_RES,
                        null,
                    )

                    // The file is measured again so the returned size matches the scaled file, not
                    // the original.
                    bmOptions = BitmapFactory.Options()
                    bmOptions.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(currentImage.absolutePath, bmOptions)
                }

                val height = bmOptions.outHeight
                val width = bmOptions.outWidth
                val finalMimeType = mimeTypeFromExtension ?: "image/*"
                // The byte count is taken after any scaling, so it describes the file actually
                // returned.
                val sizeBytes = currentImage.length()

                ImageMetadataResult.ValidImage(
                    height,
                    width,
                    currentImage,
                    finalMimeType,
                    sizeBytes
                )
            } catch (ioException: IOException) {
                Timber.e(ioException)
                ImageMetadataResult.InvalidImage
            }
        }

    companion object {
        private const val MAX_IMAGE_RES = 5000
    }
}
