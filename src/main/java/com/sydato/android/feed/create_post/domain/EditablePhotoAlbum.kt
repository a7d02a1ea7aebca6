/*
 * Album id and display name for one album the user may post photos to.
 */
package com.sydato.android.feed.create_post.domain

data class EditablePhotoAlbum(val albumId: Long, val name: String)
