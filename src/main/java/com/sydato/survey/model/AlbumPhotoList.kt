/*
 * Gson fills the photo id and the image, whose medium field holds the address of the medium size.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * A photo of an album, with the addresses of its sizes.
 */
class AlbumPhotoList(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image")
    val image: Image
) {
    class Image(
        @SerializedName("medium")
        val medium: String
    )
}
