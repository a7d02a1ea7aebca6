/*
 * Gson model of survey metadata that maps survey_data to jsonFileUrl and version_number to
 * version.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class SurveyMetadata(
    @SerializedName("id") val id: Int,
    @SerializedName("version_number") val version: Int,
    @SerializedName("survey_data") val jsonFileUrl: String,
    @SerializedName("is_collecting_responses") val collectingResponses: Boolean,
)
