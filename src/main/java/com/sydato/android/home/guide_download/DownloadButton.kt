/*
 * Builds a button with a progress bar over it from R.layout.download_button.
 * DownloadButtonPresenter drives its text and bar through the public setters. Bound data goes
 * straight to the presenter, and taps call handleDownloadAction, so the view keeps no download
 * state beyond what the bar shows.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.sydato.android.R
import com.sydato.bindableadapter.Bindable

/**
 * The download button of a guide's details: it shows the bundle size, the progress of a running
 * download, or that the guide is on the device; a tap goes to [DownloadButtonPresenter].
 */
class DownloadButton(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), Bindable<GuideDownloadData> {

    private val download: Button
    val progressBar: ProgressBar
    private val presenter: DownloadButtonPresenter

    init {
        LayoutInflater.from(context).inflate(R.layout.download_button, this, true)
        download = findViewById(R.id.download)
        progressBar = findViewById(R.id.progressBar)
        // The bar starts hidden, and only setProgress makes it visible again.
        progressBar.visibility = View.GONE
        presenter = DownloadButtonPresenter(this)
        download.setOnClickListener { presenter.handleDownloadAction() }
    }

    override fun bindObject(data: GuideDownloadData) {
        presenter.bindObject(data)
    }

    /** A zero size shows the label alone. */
    fun setDownloadText(bundleSize: Int) {
        val label = context.getString(R.string.DOWNLOAD)
        // A nonzero size reads as the label, a bullet, and then the short size text that Formatter
        // builds from the byte count.
        download.text = if (bundleSize == 0) label
            else "$label \u2022 ${Formatter.formatShortFileSize(context, bundleSize.toLong())}"
    }

    fun setDownloadedText() {
        download.setText(R.string.VIEW_GUIDE)
    }

    /** Progress is between zero and one. */
    fun setProgress(progress: Float) {
        progressBar.visibility = View.VISIBLE
        download.setText(R.string.CANCEL)
        // Scales the fraction to whole percent and truncates it, so 0.42 becomes 42 and 0.999
        // becomes 99.
        progressBar.progress = (progress * 100).toInt()
    }

    fun onCancel() {
        // Resets only the bar; the button keeps the text it last had, such as the cancel label set
        // by setProgress.
        progressBar.visibility = View.GONE
        progressBar.progress = 0
    }

    fun onError() {
        // Calls onCancel first, so an error leaves the bar in the same state as a cancel before
        // the toast appears.
        onCancel()
        com.sydato.util.ToastUtil.showToastBottom(context, R.string.DOWNLOAD_FAILED)
    }
}
