/*
 * Guide summary that Gson decodes from SurveyData's guide key; id and owner are Double, so a JSON
 * value of 5 reads back as 5.0.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField

data class SurveyGuideInfo(
        @SerializedName("id")
        val id: Double,
        @SerializedName("name")
        val name: TranslatableField,
        @SerializedName("raw_icon")
        val rawIcon: String,
        @SerializedName("owner")
        val owner: Double
)
