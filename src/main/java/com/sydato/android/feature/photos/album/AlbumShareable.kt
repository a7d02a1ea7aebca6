/*
 * Supplies Sharer with the album share's text, title, chooser message, owner and analytics event.
 * The guide's name, id and owner are read from GlobalsUtil each time a method is called, not when
 * the object is built.
 */
package com.sydato.android.feature.photos.album

import android.content.Context
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.module_common.Sharer
import com.sydato.persistence.util.GlobalsUtil

/** A guide's photo album to share: a link to it, with the guide's name. */
class AlbumShareable(private val context: Context?, private val albumId: Int) : Sharer.Shareable {

    /**
     * The message takes the guide's name, blank without a guide, and the album link formatted from
     * GUIDE_ID and albumId; a null context throws here.
     */
    override fun getContent(): String =
        context!!.getString(R.string.SHARE_MESSAGE_ALBUM, GlobalsUtil.GUIDE?.name ?: "", String.format(SHARE_ALBUM, GlobalsUtil.GUIDE_ID, albumId))

    /**
     * The album's name first, then the guide's name, then an empty title.
     */
    override fun getTitle(): String =
        PhotoAlbumUtil.getPhotoAlbumName(context, albumId.toLong()) ?: GlobalsUtil.GUIDE?.name ?: ""

    override fun getShareMessage(): String = context!!.getString(R.string.SHARE)

    /**
     * Throws when GlobalsUtil holds no guide.
     */
    override fun getGuideOwnerId(): Long = GlobalsUtil.GUIDE!!.ownerId

    override fun getTrackerEvent(): TrackerEvent = TrackerEventBuilder()
        .setEvent("SocialShare")
        .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
        .addProperty("content_type", "Album")
        .addProperty("content_id", albumId)
        .build()

    private companion object {
        const val SHARE_ALBUM = "http://photos.example/guide/%d/album/%d/"
    }
}
