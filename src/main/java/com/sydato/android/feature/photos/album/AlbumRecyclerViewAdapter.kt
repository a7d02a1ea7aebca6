/*
 * Feeds the grid through BindableAdapter. Rows are replaced all at once from a sorted copy, or
 * removed one by id, and each bind tags the row's view with its adapter position before the base
 * class binds the photo.
 */
package com.sydato.android.feature.photos.album

import com.sydato.android.R
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.bindableadapter.BindableAdapter
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.models.AlbumPhoto

/** The album grid: one AlbumPhotoView a photo, the most recently uploaded first. */
class AlbumRecyclerViewAdapter : BindableAdapter<AlbumPhoto, AlbumPhotoView>(R.layout.view_album_photo) {

    fun sortAndSetItems(photos: List<AlbumPhoto>?) {
        // A copy, so the caller's list keeps its own order; null gives no rows.
        val sorted = ArrayList(photos.orEmpty())
        PhotoAlbumUtil.sortByMostRecentlyUploaded(sorted)
        setItems(sorted)
    }

    fun removePhotoById(photoId: Int) {
        // Only the first photo with that id goes; an unknown id changes nothing.
        dataSet.firstOrNull { it.id == photoId }?.let { removeItem(it) }
    }

    override fun onBindBindableViewHolder(bindableViewHolder: BindableViewHolder<AlbumPhoto, AlbumPhotoView>, item: AlbumPhoto) {
        // The view reports its position with a tap, so the gallery opens at that photo.
        bindableViewHolder.itemView.tag = bindableViewHolder.bindingAdapterPosition
        super.onBindBindableViewHolder(bindableViewHolder, item)
    }
}
