/*
 * Saves and clears survey answers in a local database through a DAO. Each instance is scoped to
 * the survey id, content type and object id given at construction. A row is found by that scope
 * plus a question uuid: persistAnswer updates the row or creates it, and clearAnswer deletes it.
 * getAnswersForSurvey and clearAnswersForSurvey take their own survey id but still filter by this
 * instance's content type and object id.
 */
package com.sydato.survey.interactor

import android.content.Context

import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.SurveyAnswer
import com.sydato.persistence.SurveyAnswerDao
import com.sydato.survey.listener.AnswerDbPersister

class DaoAnswerDbPersister(
        val context: Context,
        private val surveyId: Int,
        val contentType: String,
        val objectId: Int
) : AnswerDbPersister {

    /**
     * The DAO is opened once, at construction, from a new database session. The `!!` throws if the
     * session has no survey answer DAO.
     */
    val dao = GuidebookDatabase(context).newAppSession().surveyAnswerDao!!

    /**
     * Matches on survey id, question uuid, content type and object id. unique()
     * throws if more than one row matches.
     */
    override fun clearAnswer(questionUUID: String) {
        val queryBuilder = dao.queryBuilder();
        queryBuilder.where(SurveyAnswerDao.Properties.SurveyId.eq(surveyId),
                               SurveyAnswerDao.Properties.QuestionUUID.eq(questionUUID),
                               SurveyAnswerDao.Properties.ContentType.eq(contentType),
                               SurveyAnswerDao.Properties.ObjectId.eq(objectId));

        val answer = queryBuilder.unique()
        // Nothing is deleted when no row matches.
        answer?.let { dao.deleteByKey(it.id); }
    }

    /**
     * Deletes the matching rows one at a time by primary key. An empty result deletes nothing.
     */
    override fun clearAnswersForSurvey(surveyId: Int) {
        val answersForSurvey = getAnswersForSurvey(surveyId)
        for(answer in answersForSurvey) {
            dao.deleteByKey(answer.id);
        }
    }

    override fun getAnswersForSurvey(surveyId: Int): MutableList<SurveyAnswer> {
        val queryBuilder = dao.queryBuilder()
        queryBuilder.where(SurveyAnswerDao.Properties.SurveyId.eq(surveyId),
                SurveyAnswerDao.Properties.ContentType.eq(contentType),
                SurveyAnswerDao.Properties.ObjectId.eq(objectId))
        return queryBuilder.list()
    }

    override fun persistAnswer(questionUUID: String, questionType: String, surveyVersion: Int, answer: String) {
        val queryBuilder = dao.queryBuilder()
        queryBuilder.where(SurveyAnswerDao.Properties.SurveyId.eq(surveyId),
                SurveyAnswerDao.Properties.QuestionUUID.eq(questionUUID),
                SurveyAnswerDao.Properties.ContentType.eq(contentType),
                SurveyAnswerDao.Properties.ObjectId.eq(objectId))

        // Returns null when no row matches, and throws if there are duplicates.
        var surveyAnswer = queryBuilder.unique()

        // The identifying fields, version and question type are set only on a new row. An existing
        // row keeps its stored surveyVersion and questionType even if different values are passed
        // in.
        if (surveyAnswer == null) {
            surveyAnswer = SurveyAnswer()

            surveyAnswer.surveyId = surveyId
            surveyAnswer.surveyVersion = surveyVersion
            surveyAnswer.questionUUID = questionUUID
            surveyAnswer.contentType = contentType
            surveyAnswer.objectId = objectId
            surveyAnswer.questionType = questionType
        }

        // The answer text is overwritten on both new and existing rows.
        surveyAnswer.answer = answer

        // Writes the row whether it was just created or already stored.
        dao.insertOrReplace(surveyAnswer)
    }

}
