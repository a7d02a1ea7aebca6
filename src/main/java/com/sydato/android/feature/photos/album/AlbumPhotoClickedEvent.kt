package com.sydato.android.feature.photos.album

import com.sydato.models.AlbumPhoto
import com.sydato.util.eventbus.Event

/** A photo of the album grid was tapped, at that position of the grid. */
class AlbumPhotoClickedEvent(val photo: AlbumPhoto, val position: Int) : Event()
