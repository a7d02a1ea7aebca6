/*
 * Gson model of one answer, keyed by question uuid. Each secondary constructor sets only the
 * fields for its answer kind: a list of choice ids, a single choice id, or text.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

class UserAnswer {

    @SerializedName("question_uuid")
    var uuid: String = ""
    @SerializedName("answer")
    var answer: String = ""
    @SerializedName("multi_choice_answer_ids")
    var multipleChoiceAnswerIds: List<Int> = emptyList()
    @SerializedName("question_type")
    var questionType: String? = null
    @SerializedName("photos")
    var photos: ArrayList<Media> = ArrayList()
    @SerializedName("video")
    var video: ArrayList<Media> = ArrayList()
    @SerializedName("album")
    var album: Int? = null

    /**
     * Gson uses this constructor, so fields missing from the JSON keep their empty defaults.
     */
    constructor() : super()

    constructor(uuid: String, questionType: String?, multipleChoiceAnswerIds: List<Int>) : this() {
        this.uuid = uuid
        this.questionType = questionType
        this.multipleChoiceAnswerIds = multipleChoiceAnswerIds
    }

    /**
     * The single id becomes a one-element list, so later checks handle it like a multiple
     * selection.
     */
    constructor(uuid: String, questionType: String?, multipleChoiceAnswerId: Int) : this() {
        this.uuid = uuid
        this.questionType = questionType
        multipleChoiceAnswerIds = listOf(multipleChoiceAnswerId)
    }

    /**
     * Unlike the id constructors, this one requires a non-null questionType.
     */
    constructor(uuid: String, questionType: String, answer: String) : this() {
        this.uuid = uuid
        this.questionType = questionType
        this.answer = answer
    }
}
