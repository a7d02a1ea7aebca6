/*
 * Lets the user crop an image, whose Uri arrives in the launching intent, to a square and returns
 * the cropped image's file Uri as the activity result. getIntent builds the launch intent, and
 * onCreate reads the Uri and loads it into the crop view asynchronously. Once loading completes,
 * onCreate restores any crop rectangle saved by onSaveInstanceState. Tapping save crops into a new
 * temp file and finishes with RESULT_OK. A load error (after the dialog's OK) or the home button
 * finishes with RESULT_CANCELED.
 */
package com.sydato.android.feature.edit_settings.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCropProfileImageBinding
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.util.FileUtils

class CropProfileImageActivity : GuidebookActivity() {

    companion object {
        private const val URI_IN_KEY = "uri_in"
        private const val CROP_RECT = "cropper_rect"

        @JvmStatic
        fun getIntent(context: Context, inUri: Uri): Intent {
            val ret = Intent(context, CropProfileImageActivity::class.java)
            ret.putExtra(URI_IN_KEY, inUri)
            return ret
        }
    }

    private lateinit var binding: ActivityCropProfileImageBinding
    private lateinit var inUri: Uri

    /**
     * The completion listener captures outUri, so it must be set before croppedImageAsync starts.
     * On an unsuccessful result the listener does nothing and the activity stays open.
     */
    private fun saveImageAndFinish() {
        val tmpFile = FileUtils.createTempImage(this)
        val outUri = Uri.fromFile(tmpFile)

        binding.cropImageView.setOnCropImageCompleteListener { view, result ->
            if (result.isSuccessful) {
                val resultIntent = Intent()
                resultIntent.data = outUri
                setResult(RESULT_OK, resultIntent)
                finish()
            }
        }

        // Crop asynchronously with default output settings, writing into the temp file
        binding.cropImageView.croppedImageAsync(customOutputUri = outUri)
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
            .setPositiveButton(R.string.OK) { dialogInterface, which ->
                dialogInterface.dismiss()
                setResult(RESULT_CANCELED)
                finish()
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws when the extra is missing, so the activity must be started with an intent
        // built by getIntent.
        inUri = intent.getParcelableExtra(URI_IN_KEY)!!

        binding = ActivityCropProfileImageBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)

        // Fixed 1:1 aspect ratio
        binding.cropImageView.setAspectRatio(1, 1)

        binding.cropImageView.setOnSetImageUriCompleteListener { view, uri, e ->
            binding.loading.hide()

            if (e != null) {
                showErrorDialog()
            }

            // The rectangle stored by onSaveInstanceState is applied only inside the load-complete
            // callback, that is, after setImageUriAsync has finished.
            if (savedInstanceState != null) {
                binding.cropImageView.cropRect = savedInstanceState.getParcelable<Rect>(CROP_RECT)
            }
        }

        binding.cropImageView.setImageUriAsync(inUri)

        binding.save.setOnClickListener { saveImageAndFinish() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(RESULT_CANCELED)
            finish()
            return true
        }
        return false
    }

    /**
     * Stores the current crop rectangle so that onCreate can reapply it after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(CROP_RECT, binding.cropImageView.cropRect)
    }
}
