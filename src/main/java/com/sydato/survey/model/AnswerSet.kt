package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

/**
 * The answers of one submission of a survey; the server gives it its id, score and possible points.
 */
class AnswerSet(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("object_id")
    val objectId: Int,
    @SerializedName("survey")
    val surveyId: Int,
    @SerializedName("survey_version")
    val surveyVersion: Int,
    @SerializedName("submitted_at")
    val submittedAt: Long,
    @SerializedName("answers")
    val userAnswers: List<UserAnswer>,
    @SerializedName("score")
    val score: Int,
    @SerializedName("possible_points")
    val possible_points: Int
)
