/*
 * Extends the product-identifier intent from the parent factory for the video screen, adding a url
 * extra read from the link's parameters.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import com.sydato.android.app.activity.video.VideoActivity

class VideoActivityIntentFactory : ProductIdentifierIntentFactory(VideoActivity::class.java) {

    override fun createBaseIntent(uri: GuideUri?, context: Context?): Intent {
        val intent = super.createBaseIntent(uri, context)
        // Uses template when present, otherwise dataSource; a null uri throws here because of the
        // !! assertion.
        intent.putExtra(
            "url",
            if (uri!!.parameters.hasKey("template"))
                uri.parameters["template"] else uri.parameters["dataSource"]
        )
        return intent
    }
}
