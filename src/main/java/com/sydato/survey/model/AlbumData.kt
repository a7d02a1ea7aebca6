package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * One page of an album's photos.
 */
class AlbumData(
    @SerializedName("results")
    val results: List<AlbumPhotoList>
)
