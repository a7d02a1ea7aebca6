/*
 * Subclasses return the uuid that identifies their row in the list.
 */
package com.sydato.survey.model;

/**
 * A row of the survey list (the description or a question); rows are told apart by their uuid.
 */
public abstract class SurveyItem {

    public abstract String getUUID();
}
