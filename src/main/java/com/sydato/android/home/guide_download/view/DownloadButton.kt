/*
 * Shows a guide's download action as one button whose label, progress bar and click action follow
 * a DownloadButtonState. update is the entry point: it picks the view state from the state's type
 * and rebinds the click listener to that state's onButtonClick, passing the guide and its download
 * extras. The binding is inflated once in init and attached to this layout. When the guide is not
 * downloaded, the label gets a dimmed file size. While it downloads, the progress bar is driven
 * from a 0..1 fraction.
 */
package com.sydato.android.home.guide_download.view

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.Formatter
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.sydato.android.R
import com.sydato.android.databinding.DownloadButtonBinding
import com.sydato.android.home.guide_download.domain.GuideDownloadDetails
import com.sydato.android.home.guide_download.vm.GuideDownloadDetailsViewModel.DownloadButtonState
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ColorUtil

/**
 * A view handling download button, download progress bar, text explanation, and file size.
 */
class DownloadButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
) : RelativeLayout(context, attrs) {

    private val binding: DownloadButtonBinding

    init {
        binding = DownloadButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A zero size shows the plain download label. Otherwise the label gets " • <size>" appended,
     * with only the size part coloured in the primary button text colour at 60% alpha.
     */
    private fun setDownloadText(downloadSize: Int) {
        val downloadText = context.getString(R.string.DOWNLOAD)
        if (downloadSize == 0) {
            binding.download.text = downloadText
        } else {
            val text = SpannableStringBuilder.valueOf(downloadText)
            val sizeAlpha = ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, R.color.button_primary_text), 0.6f)
            val sizeText = " \u2022 ${Formatter.formatShortFileSize(context, downloadSize.toLong())}"
            val size = SpannableStringBuilder.valueOf(sizeText)
            size.setSpan(
                ForegroundColorSpan(sizeAlpha),
                0,
                size.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            text.append(size)
            binding.download.text = text
        }
    }

    /**
     * Method used for updating progress.
     *
     * Percent has to be between zero and one
     */
    private fun setProgress(percent: Float) {
        // The animated setProgress(int, boolean) exists only from API 24 (N), so older devices
        // fall back to the call without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The fraction is scaled to an integer percentage and truncated, e.g. 0.425 becomes
            // 42.
            binding.progressBar.setProgress((percent * 100).toInt(), true)
        } else {
            binding.progressBar.setProgress((percent * 100).toInt())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) {
            return
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The bar starts hidden and empty, so nothing shows before the first update.
        binding.progressBar.visibility = View.GONE
        binding.progressBar.progress = 0
    }

    fun update(downloadDetails: GuideDownloadDetails, downloadState: DownloadButtonState?) {
        when (downloadState) {
            is DownloadButtonState.AlreadyDownloaded -> {
                binding.progressBar.visibility = View.GONE
                binding.progressBar.progress = 0
                binding.download.text = context.getString(R.string.VIEW_GUIDE)
                binding.download.visibility = View.VISIBLE
            }
            is DownloadButtonState.Downloading -> {
                binding.progressBar.visibility = View.VISIBLE
                binding.download.text = context.getString(R.string.CANCEL)
                // A downloadSize of exactly 0 switches the bar to indeterminate instead of showing
                // 0%.
                binding.progressBar.isIndeterminate = downloadState.downloadSize == 0f
                binding.download.visibility = View.VISIBLE
                setProgress(downloadState.downloadSize)
            }
            is DownloadButtonState.NotDownloaded -> {
                setDownloadText(downloadState.bundleSize)
                binding.progressBar.visibility = View.GONE
                binding.progressBar.progress = 0
                binding.download.visibility = View.VISIBLE
            }
            // A null state hides the button but keeps its space (INVISIBLE, not GONE) and hides
            // the progress bar.
            null -> {
                binding.download.visibility = View.INVISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
        // The listener is replaced on every update, so a click always uses the latest state and
        // details. With a null state the click does nothing.
        binding.download.setOnClickListener {
            downloadState?.onButtonClick?.invoke(downloadDetails.guide, downloadDetails.downloadExtras)
        }
    }
}
