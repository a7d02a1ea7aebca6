/*
 * Feeds album photos into a pager as one page per photo, where each page inflates its own layout
 * and hands display to a GalleryPhotoView. setPhotos reads the current guide from GlobalsUtil for
 * its owner id and sharing flag, then builds PhotoPage objects that capture those values, both
 * callbacks and the blocklist info held at that moment.
 */
package com.sydato.android.feature.photos.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.attendees.blocklist.data.BlocklistInfo
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.AlbumPhoto
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.ui.viewpager.Page
import com.sydato.ui.ui.viewpager.ViewPagerAdapter

class GalleryAdapter(
    context: Context,
    private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback,
    private val onDownloadPhotoClicked: (DownloadPhotoRequest) -> Unit
) : ViewPagerAdapter<GalleryAdapter.PhotoPage>(context) {

    private var blocklistInfo: BlocklistInfo? = null

    fun setBlocklistInfo(blocklistInfo: BlocklistInfo?) {
        this.blocklistInfo = blocklistInfo
        // Pages already built keep the blocklist info they captured, and only a later setPhotos
        // call passes the new value on.
        notifyDataSetChanged()
    }

    fun setPhotos(photos: List<AlbumPhoto>?, guideId: Long) {
        val pages: MutableList<PhotoPage> = mutableListOf()
        // Sharing is only allowed when the current guide's summary enables it
        val canSharePhoto: Boolean? = if (GlobalsUtil.GUIDE != null &&
            GlobalsUtil.GUIDE!!.summary != null
        ) GlobalsUtil.GUIDE!!.summary!!.sharing else false
        val guideOwnerId = GlobalsUtil.GUIDE!!.ownerId
        // A null photos list yields no pages, so setPages receives an empty list.
        photos?.forEach { photo ->
            pages.add(
                PhotoPage(
                    photo, guideId, guideOwnerId, canSharePhoto!!,
                    onUserClickedCallback, onDownloadPhotoClicked, blocklistInfo
                )
            )
        }
        setPages(pages)
    }

    class PhotoPage(
        val photo: AlbumPhoto,
        private val albumId: Long,
        private val guideOwnerId: Long,
        private val canShare: Boolean,
        private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback,
        private val onDownloadPhotoClicked: (DownloadPhotoRequest) -> Unit,
        val blocklistInfo: BlocklistInfo?
    ) : Page {

        private var galleryPhotoView: GalleryPhotoView? = null

        override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
            val pageView = inflater.inflate(
                R.layout.view_gallery_photo, parent, false
            )
            // A new view is made on every inflate, replacing any earlier reference this page held.
            galleryPhotoView = GalleryPhotoView(
                pageView, albumId, guideOwnerId, onUserClickedCallback,
                onDownloadPhotoClicked
            )
            // canShare and blocklistInfo are the values fixed when setPhotos built this page.
            galleryPhotoView!!.showPhoto(photo, canShare, blocklistInfo)

            return pageView
        }
    }
}
