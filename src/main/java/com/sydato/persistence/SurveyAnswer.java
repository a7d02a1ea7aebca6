/*
 * Plain holder for one survey answer: a Long id plus survey id and version, question UUID and
 * type, content type, object id and answer text. It has no session and no active operations, so it
 * is saved, changed and removed only through SurveyAnswerDao.
 */
package com.sydato.persistence;

public class SurveyAnswer {

    private Long id;
    private Integer surveyId;
    private Integer surveyVersion;
    private String questionUUID;
    private String questionType;
    private String contentType;
    private Integer objectId;
    private String answer;


    public SurveyAnswer() {
    }

    public SurveyAnswer(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the survey_answer column order that SurveyAnswerDao.readEntity passes
     * in; all are boxed and may be null.
     */
    public SurveyAnswer(Long id, Integer surveyId, Integer surveyVersion, String questionUUID, String questionType, String contentType, Integer objectId, String answer) {
        this.id = id;
        this.surveyId = surveyId;
        this.surveyVersion = surveyVersion;
        this.questionUUID = questionUUID;
        this.questionType = questionType;
        this.contentType = contentType;
        this.objectId = objectId;
        this.answer = answer;
    }

    public Long getId() {
        return id;
    }

    /**
     * SurveyAnswerDao also calls this after an insert to store the key SQLite assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public Integer getSurveyVersion() {
        return surveyVersion;
    }

    public void setSurveyVersion(Integer surveyVersion) {
        this.surveyVersion = surveyVersion;
    }

    public String getQuestionUUID() {
        return questionUUID;
    }

    public void setQuestionUUID(String questionUUID) {
        this.questionUUID = questionUUID;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
