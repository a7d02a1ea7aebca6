/*
 * Gson fills the fields from JSON, and the getters return them unchanged. id is an Integer and may
 * be null when absent, rank is an int that stays 0 when absent, and a choice without a branch
 * returns null rather than an empty list.
 */
package com.sydato.survey.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.TranslatableField;
import com.sydato.survey.model.question.Question;

import java.util.List;

/**
 * One answer of a multiple choice or grid question; picking it may open the questions of its
 * branch.
 */
public class Choice {

    @SerializedName("id")
    private Integer id;

    @SerializedName("rank")
    private int rank;

    @SerializedName("text")
    private TranslatableField text;

    @SerializedName("question_branch")
    private List<Question> questionBranch;

    public Integer getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public TranslatableField getText() {
        return text;
    }

    public List<Question> getQuestionBranch() {
        return questionBranch;
    }
}
