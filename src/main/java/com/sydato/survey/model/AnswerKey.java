/*
 * Gson fills both fields from the JSON keys shown, and the getters return them as read, so a key
 * missing from the JSON leaves its field null.
 */
package com.sydato.survey.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The correct answer of one question of an assessment: the ids of its correct choices, as strings.
 */
public class AnswerKey {

    @SerializedName("question_uuid")
    private String uuid;

    @SerializedName("multi_choice_answer_ids")
    private List<String> multipleChoiceAnswerIds;

    public String getUuid() {
        return uuid;
    }

    public List<String> getMultipleChoiceAnswerIds() {
        return multipleChoiceAnswerIds;
    }
}
