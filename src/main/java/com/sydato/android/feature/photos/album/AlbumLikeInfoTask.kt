/*
 * Fills in liked state and like count for album photos in the background, then filters them
 * through the fragment's blocklist, shows them, caches them and signals that loading is done.
 */
package com.sydato.android.feature.photos.album

import android.content.Context
import android.os.AsyncTask
import com.sydato.android.util.LikeUtil
import com.sydato.models.AlbumPhoto
import com.sydato.persistence.util.GlobalsUtil

class AlbumLikeInfoTask(
  private val photos: List<AlbumPhoto>?,
  private val context: Context,
  private val fragment: AlbumFragment
) : AsyncTask<Void, Void, List<AlbumPhoto>>() {

  override fun doInBackground(vararg params: Void): List<AlbumPhoto>? {
    if (isCancelled) {
      return photos
    }
    if (photos == null || photos.isEmpty()) {
      return photos
    }

    // With no current user, the photos come back without any like lookups.
    if (GlobalsUtil.CURRENT_USER == null) {
      return photos
    }

    for (photo in photos) {
      // Cancelling partway returns null instead of a partly updated list.
      if (isCancelled) {
        return null
      }
      photo?.apply {
        setIsLiked(LikeUtil.isLiked(context, this))
        likeCount = LikeUtil.getLikeCount(context, this)
      }
    }

    return photos
  }

  override fun onPostExecute(result: List<AlbumPhoto>?) {
    super.onPostExecute(result)
    if (isCancelled) return

    val filteredPhotos = fragment.filterBlocklist(result) ?: emptyList()
    fragment.adapter!!.sortAndSetItems(filteredPhotos)
    // The cache receives the unfiltered result, while the adapter gets only the filtered list.
    fragment.updateCache(result)
    fragment.onFinishedLoading()
  }

}
