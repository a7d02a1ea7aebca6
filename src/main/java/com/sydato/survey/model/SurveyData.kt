/*
 * Holds a survey decoded by Gson, with each constructor field bound to the JSON key in its
 * @SerializedName, including the nested guide info and questions, plus two mutable counters and an
 * enum of submission rule strings.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField
import com.sydato.survey.model.question.Question

data class SurveyData(
        @SerializedName("id")
        val id: Int,
        @SerializedName("guide")
        val surveyGuideInfo: SurveyGuideInfo,
        @SerializedName("name")
        val name: TranslatableField,
        @SerializedName("description")
        val description: TranslatableField,
        @SerializedName("submission_rule_type")
        val submissionRuleType: String,
        @SerializedName("user_login_required")
        val userLoginRequired: Boolean,
        @SerializedName("version_number")
        val version: Int,
        @SerializedName("questions")
        val questions: List<Question>,
        @SerializedName("is_assessment")
        val isAssessment: Boolean,
        @SerializedName("show_answer_key")
        val showAnswerKey: Boolean,
        @SerializedName("questions_have_points")
        val questionsHavePoints: Boolean,
        @SerializedName("show_total_score")
        val showTotalScore: Boolean
) {
    /**
     * Body properties like this one and score are left out of the data class equals, hashCode,
     * copy and toString.
     */
    var possible_points: Int = 0
    var score: Int = 0

    /**
     * submissionRuleType is kept as a raw String, so matching it to a constant means comparing it
     * against type.
     */
    enum class SubmissionRuleType(val type: String) {
        SINGLE("single-submission"),
        MULTIPLE("multiple-submission"),
        CAN_REVISE_SUBMISSION("revisions-allowed")
    }

}
