/*
 * Receives a guide and its download extras as intent extras and binds them, paired as
 * GuideDownloadData, to the DownloadDetailsView in its layout. The companion's start is the entry
 * point: it writes both extras under the same private keys that onCreate reads.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.android.R
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.home.HomeGuide

/**
 * A guide's details before download (cover, name, dates, space, description, location) with the
 * download button, which downloads the guide and opens it.
 */
class DownloadGuideActivity : ObservableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_guide)
        // The !! means a launch that lacks either extra, such as one made other than through
        // start, fails here with a NullPointerException.
        val guide: HomeGuide = intent.getParcelableExtra(KEY_GUIDE)!!
        val extras: DownloadExtras = intent.getParcelableExtra(KEY_DOWNLOAD_EXTRAS)!!
        findViewById<DownloadDetailsView>(R.id.downloadDetails).bindObject(GuideDownloadData(guide, extras))
    }

    companion object {
        private const val KEY_GUIDE = "guide"
        private const val KEY_DOWNLOAD_EXTRAS = "downloadExtras"

        @JvmStatic
        fun start(context: Context, guide: HomeGuide, downloadExtras: DownloadExtras) {
            context.startActivity(
                Intent(context, DownloadGuideActivity::class.java)
                    .putExtra(KEY_GUIDE, guide)
                    .putExtra(KEY_DOWNLOAD_EXTRAS, downloadExtras)
            )
        }
    }
}
