/*
 * Holds one guide content search hit as Gson reads it, with nullable fields for optional keys.
 */
package com.sydato.android.rest.api

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The JSON "description" key is stored in label, not in a property named description.
 */
data class GuideContentSearchResult(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("description")
    val label: String,

    @SerializedName("snippet")
    val snippet: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("gb_url")
    val gbUrl: String?,

    @SerializedName("gated_lists")
    val gatedLists: ArrayList<Int>?
)
