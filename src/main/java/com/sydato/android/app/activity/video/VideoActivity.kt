/*
 * Plays one video in a VideoView with a MediaController attached to it, starting at once from the
 * "url" intent extra.
 */
package com.sydato.android.app.activity.video

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import com.sydato.android.R
import com.sydato.module_common.activity.ModuleActivity

/**
 * The guide's video module (module "video"): plays the video at the "url" extra that
 * VideoActivityIntentFactory takes from the menu item, with the system's playback controls.
 */
class VideoActivity : ModuleActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base activity may already be finishing after its own onCreate; then no layout is
        // set.
        if (isFinishing) return
        setContentView(R.layout.activity_video)
        // Without the extra the layout is shown but nothing plays.
        val url = intent.getStringExtra("url") ?: return
        findViewById<VideoView>(R.id.videoView).apply {
            // The controller is anchored to the video view itself, so its bar shows over the
            // video.
            setMediaController(MediaController(this@VideoActivity).also { it.setAnchorView(this) })
            setVideoURI(Uri.parse(url))
            start()
        }
    }
}
