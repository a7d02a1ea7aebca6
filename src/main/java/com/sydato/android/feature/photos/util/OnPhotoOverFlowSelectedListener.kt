/*
 * Shows a popup menu of photo actions from a click or long click and routes the chosen entry. The
 * current user's own photo gets delete, anyone else's gets report, and every menu adds share,
 * download and cancel. The clicked entry is found by comparing its text with the same resource
 * strings, so the labels must differ from each other. Share uses an inner Shareable that builds
 * its text and tracking event from the photo and global guide data. Download passes the photo and
 * the captured bitmap to the supplied callback.
 */
package com.sydato.android.feature.photos.util

import android.graphics.Bitmap
import android.view.View
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.feature.photos.gallery.DownloadPhotoRequest
import com.sydato.android.util.AccountUtil
import com.sydato.android.util.PhotoUtil
import com.sydato.models.AlbumPhoto
import com.sydato.module_common.Sharer
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.ComponentPopupList

class OnPhotoOverFlowSelectedListener(
    private val context: ObservableActivity?,
    private val photo: AlbumPhoto?,
    private val offsetX: Int,
    private val offsetY: Int,
    private val bitmap: Bitmap,
    private val addPopupWidthToOffsetX: Boolean,
    private val isUserInGallery: Boolean,
    private val onDownloadPhotoClicked: (DownloadPhotoRequest) -> Unit,
) : View.OnClickListener, View.OnLongClickListener {

    /**
     * Kept so the item handler can dismiss its own popup; each click replaces it with a newly
     * built popup.
     */
    private var popupList: ComponentPopupList? = null

    override fun onClick(v: View) {
        handleClick(v)
    }

    /**
     * Returning true consumes the long press, so no ordinary click follows it.
     */
    override fun onLongClick(v: View): Boolean {
        handleClick(v)
        return true
    }

    private fun handleClick(v: View) {
        val listItems = ArrayList<String>()
        // With a null photo neither delete nor report is offered, only share, download and cancel.
        photo?.let {
            // Own photos can be deleted, anyone else's can only be reported
            if (it.author != null && AccountUtil.isCurrentUser(it.author.id)) {
                listItems.add(context!!.getString(R.string.DELETE_PHOTO))
            } else {
                listItems.add(context!!.getString(R.string.REPORT_PHOTO))
            }
        }
        // A context is required from here on; the !! throws if the listener was built with a null
        // one.
        listItems.add(context!!.getString(R.string.SHARE))
        listItems.add(context.getString(R.string.DOWNLOAD_PHOTO))
        listItems.add(context.getString(R.string.CANCEL))

        popupList = ComponentPopupList(context, v, listItems)
        // When addPopupWidthToOffsetX is set, the popup's width is subtracted from the offset; for
        // example, offset 60 and width 400 give -340.
        popupList!!.setHorizontalOffset(offsetX - (if (addPopupWidthToOffsetX) popupList!!.width else 0))
        popupList!!.setVerticalOffset(offsetY)
        popupList!!.setOnItemClickListener { parent, view, position, id ->
            if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) is String) {
                val clickedItem = parent.getItemAtPosition(position).toString()
                if (clickedItem == context.getString(R.string.REPORT_PHOTO)) {
                    PhotoUtil.reportPhoto(context, photo)
                } else if (clickedItem == context.getString(R.string.SHARE)) {
                    Sharer(context).share(GalleryShareable())
                } else if (clickedItem == context.getString(R.string.DOWNLOAD_PHOTO)) {
                    onDownloadPhotoClicked(DownloadPhotoRequest(photo, bitmap))
                } else if (clickedItem == context.getString(R.string.DELETE_PHOTO)) {
                    PhotoUtil.deletePhoto(context, photo, isUserInGallery)
                }
            }
            // Runs for every entry, including Cancel, which matches none of the branches above and
            // only closes the popup.
            popupList?.dismiss()
        }
        popupList!!.show()
    }

    private inner class GalleryShareable : Sharer.Shareable {

        /**
         * Fills SHARE_PHOTO with the guide id, album id and photo id. It then puts that URL and
         * the guide name into the localized message, using an empty name when no guide is loaded.
         * The photo must be non-null here.
         */
        override fun getContent(): String {
            val photoUrl = String.format(
                SHARE_PHOTO,
                GlobalsUtil.GUIDE_ID, photo!!.albumId, photo.id
            )
            return context!!.getString(
                R.string.SHARE_MESSAGE_PHOTO, GlobalsUtil.GUIDE?.name ?: "", photoUrl
            )
        }

        override fun getTitle(): String {
            return context?.getString(R.string.SHARE_MESSAGE_PHOTO_EMAIL_SUBJECT,
                GlobalsUtil.GUIDE?.name ?: "") ?: ""
        }

        override fun getGuideOwnerId(): Long {
            // Requires GlobalsUtil.GUIDE to be set, because the !! throws when it is null.
            return GlobalsUtil.GUIDE!!.ownerId
        }

        override fun getShareMessage(): String {
            return context!!.getString(R.string.SHARE_PHOTO)
        }

        /**
         * Records a SocialShare event keyed by guide id and photo id.
         */
        override fun getTrackerEvent(): TrackerEvent {
            return TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                .addProperty("content_type", "Photo")
                .addProperty("content_id", photo!!.id)
                .build()
        }
    }

    companion object {

        /**
         * Placeholders take, in order, the guide id, the album id and the photo id, each formatted
         * as an integer.
         */
        private const val SHARE_PHOTO = "http://photos.example/guide/%d/album/%d/photo/%d/"
    }
}
