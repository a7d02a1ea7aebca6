/*
 * Drives a survey screen by pairing Retrofit calls to SurveyAPI with draft answers kept through
 * AnswerDbPersister, and reports every outcome through the Listener callbacks. The usual path is
 * getSurveyList, which picks the survey by id and calls getSurveyData, which stores surveyData;
 * fetchUserAnswers, checkPhotoVideoQuestions and fetchAnswerKeys follow. The persist methods,
 * fetchUserAnswers and submission all dereference surveyData with !!, so they must run only after
 * getSurveyData has succeeded. Drafts are stored as strings tagged with the survey version, and id
 * lists are written comma-joined and split back on read.
 */
package com.sydato.survey.interactor

import android.net.Uri
import com.sydato.models.PaginatedResponse
import com.sydato.persistence.SurveyAnswer
import com.sydato.survey.listener.AnswerDbPersister
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.AnswerSet
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyMetadata
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.Question
import com.sydato.survey.network.SurveyAPI
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * contentType and objectId identify the object that answer sets belong to; both are sent when
 * fetching answer sets and are written into every submitted AnswerSet.
 */
class SurveyInteractor(
    val api: SurveyAPI,
    val dbPersister: AnswerDbPersister,
    val contentType: String,
    val objectId: Int
) {

    /**
     * Every callback is invoked through ?., so with no listener set, results are silently dropped.
     */
    var listener: Listener? = null
    /**
     * Assigned only when getSurveyData gets a successful non-null body; until then any method that
     * uses surveyData!! throws.
     */
    var surveyData: SurveyData? = null

    // region listener interface
    interface Listener {
        fun onSurveyFetched(isViewingAnswers: Boolean, isViewingAnswersKey: Boolean)
        fun onAnswerKeysFetched(userAnswers: List<UserAnswer>, answerKeys: List<AnswerKey>, isViewingAnswersKey: Boolean)
        /**
         * The persisted-draft paths in fetchUserAnswers pass false, false and 0 here, so 0 marks
         * answers that did not come from a server answer set.
         */
        fun onAnswersFetched(userAnswers: List<UserAnswer>, isViewingAnswers: Boolean, isViewingAnswersKey: Boolean, correctAnswerSetId: Int)
        fun onSubmissionsDisabled(failedSubmission: Boolean)
        fun onPastSubmissionFound()
        fun onSurveyVersionChanged()
        fun onSurveySubmitted(answerSet: AnswerSet)
        fun onUserUnauthorized()
        fun onFirstSurveyInteraction()
        fun onRequestFailed()
    }
    // endregion

    fun persistAnswer(question: Question, answer: String) {
        // Each draft row carries the current survey version, which versionHasChanged later
        // compares against the server's version.
        dbPersister.persistAnswer(question.uuid, question.type, surveyData!!.version, answer)
    }

    fun persistAnswer(question: Question, answer: Int) {
        // The integer is stored as its decimal text, so 42 becomes "42".
        dbPersister.persistAnswer(question.uuid, question.type, surveyData!!.version, answer.toString())
    }

    fun persistAnswer(question: Question, answers: List<Int>) {
        // For example, [3, 7, 12] is stored as "3,7,12", and parsePersistedAnswers splits it back
        // for multiple-choice and grid questions.
        val commaDelimitedAnswers = getCommaDelimitedAnswerString(answers)
        dbPersister.persistAnswer(question.uuid, question.type, surveyData!!.version, commaDelimitedAnswers)
    }

    fun persistAnswers(userAnswers: List<UserAnswer>) {
        for  (userAnswer in userAnswers) {
            val delimitedAnswer: String
            // A non-empty text answer wins; only when it is empty are the multiple-choice ids
            // joined instead, so an answer with neither is stored as "".
            if (userAnswer.answer.isNotEmpty()) {
                delimitedAnswer = userAnswer.answer
            } else {
                delimitedAnswer = getCommaDelimitedAnswerString(userAnswer.multipleChoiceAnswerIds)
            }

            // questionType!! throws if a UserAnswer has no type.
            dbPersister.persistAnswer(userAnswer.uuid, userAnswer.questionType!!, surveyData!!.version, delimitedAnswer)
        }
    }

    fun clearAnswer(uuid: String) {
        dbPersister.clearAnswer(uuid)
    }

    /**
     * Returns false when no drafts exist, so a survey with nothing stored never counts as changed.
     */
    fun versionHasChanged(surveyId: Int, version: Int): Boolean {
        val answers: List<SurveyAnswer> = dbPersister.getAnswersForSurvey(surveyId)
        if (answers.isEmpty()) {
            return false
        }

        // Only the first stored row's version is checked; a null version compares unequal to any
        // Int and so reports a change.
        val surveyIdVersion: Int? = answers.first().surveyVersion
        return surveyIdVersion != version
    }

    // region survey api actions
    fun getSurveyList(productIdentifier: String,
                      spaceUid: String,
                      id: Int,
                      isLoggedIn: Boolean,
                      isReload: Boolean,
                      isViewingAnswers: Boolean,
                      isViewingAnswersKey: Boolean) {
        val call = api.getSurveyList(productIdentifier, spaceUid)
        call.enqueue(object : Callback<List<SurveyMetadata>> {
            override fun onResponse(call: Call<List<SurveyMetadata>>, response: Response<List<SurveyMetadata>>) {
                if (response.isSuccessful && response.body() !== null) {
                    val surveyList = response.body()!!

                    // Only entries whose id equals the requested id are handled; if none match, no
                    // listener callback fires at all.
                    for (surveyMetadata in surveyList) {
                        if (surveyMetadata.id == id) {
                            // The version check runs first and clears stale drafts; a closed
                            // survey is reported next, and the survey JSON is downloaded only when
                            // both checks pass.
                            if (versionHasChanged(surveyMetadata.id, surveyMetadata.version)) {
                                dbPersister.clearAnswersForSurvey(surveyMetadata.id)
                                listener?.onSurveyVersionChanged()
                            } else if (!surveyMetadata.collectingResponses) {
                                listener?.onSubmissionsDisabled(false)
                            } else {
                                getSurveyData(surveyMetadata, isLoggedIn, isReload, isViewingAnswers, isViewingAnswersKey)
                            }
                        }
                    }
                } else {
                    listener?.onRequestFailed()
                }
            }
            override fun onFailure(call: Call<List<SurveyMetadata>>, t: Throwable) {
                listener?.onRequestFailed()
            }
        })
    }

    fun fetchUserAnswers(isViewingAnswers: Boolean, isViewingAnswersKey: Boolean) {

        // Asks for the answer sets already submitted for this survey on this content object.
        val call = api.getSurveyAnswerSet(surveyData!!.id, contentType, objectId)
        call.enqueue(object : Callback<PaginatedResponse<AnswerSet>> {
            override fun onResponse(call: Call<PaginatedResponse<AnswerSet>>, response: Response<PaginatedResponse<AnswerSet>>) {
                if (response.isSuccessful && response.body() !== null) {
                    val paginatedResponse = response.body()!!
                    val persistedUserAnswers: List<UserAnswer> = parsePersistedAnswers()

                    // With nothing on the server, stored drafts are offered back if present,
                    // otherwise the user is treated as starting fresh.
                    if (paginatedResponse.results.isEmpty()) {
                        if (persistedUserAnswers.isEmpty()) {
                            listener?.onFirstSurveyInteraction()
                        } else {
                            listener?.onAnswersFetched(persistedUserAnswers, false, false, 0)
                        }

                        return
                    }

                    // Only the first result is used, and its score and possible points are copied
                    // onto surveyData.
                    val answerSet = paginatedResponse.results.first()
                    surveyData!!.score = answerSet.score
                    surveyData!!.possible_points = answerSet.possible_points

                    // Viewing answers or the answer key bypasses the version check and always
                    // shows the server's answers with the answer set id.
                    if (isViewingAnswers || isViewingAnswersKey) {
                        listener?.onAnswersFetched(answerSet.userAnswers, isViewingAnswers, isViewingAnswersKey, answerSet.id!!)
                    } else if (answerSet.surveyVersion != surveyData!!.version) {
                        onSurveyVersionChanged()
                    } else if (surveyData!!.submissionRuleType != SurveyData.SubmissionRuleType.SINGLE.type &&
                            persistedUserAnswers.isNotEmpty()) {
                        listener?.onAnswersFetched(persistedUserAnswers, false, false, 0)
                    } else {
                        listener?.onPastSubmissionFound()
                    }
                } else {
                    listener?.onRequestFailed()
                }
            }
            override fun onFailure(call: Call<PaginatedResponse<AnswerSet>>, t: Throwable) {
                listener?.onRequestFailed()
            }
        })
    }

    private fun submitSurvey(answers: List<UserAnswer>) {
        // Milliseconds are converted to whole seconds with truncation, so 12_999 ms becomes 12.
        val currentTimeSeconds = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        // The id is left null and score and possible points are set to 0; the server's reply fills
        // them in.
        val answerSet = AnswerSet(null, contentType, objectId, surveyData!!.id, surveyData!!.version, currentTimeSeconds, answers, 0, 0)
        val call = api.submitSurveyAnswerSet(answerSet)
        call.enqueue(object : Callback<AnswerSet> {
            override fun onResponse(call: Call<AnswerSet>, response: Response<AnswerSet>) {
                if (response.isSuccessful && response.body() !== null) {
                    val returnedAnswerSet = response.body()!!
                    surveyData!!.score = returnedAnswerSet.score
                    surveyData!!.possible_points = returnedAnswerSet.possible_points
                    // Drafts are cleared under the survey id the server returns, and only after a
                    // successful submit, so a failed submit keeps them.
                    dbPersister.clearAnswersForSurvey(returnedAnswerSet.surveyId)
                    listener?.onSurveySubmitted(returnedAnswerSet)
                } else if (response.code() == 404) {
                    listener?.onSubmissionsDisabled(true)
                } else if (response.code() == 409) {
                    onSurveyVersionChanged()
                } else {
                    listener?.onRequestFailed()
                }
            }
            override fun onFailure(call: Call<AnswerSet>, t: Throwable) {
                listener?.onRequestFailed()
            }
        })
    }

    fun fetchAnswerKeys(userAnswers: List<UserAnswer>, answerSetId: Int, isViewingAnswersKey: Boolean) {
        val call = api.getAnswerKeys(answerSetId.toString())
        call.enqueue(object : Callback<List<AnswerKey>> {
            override fun onResponse(call: Call<List<AnswerKey>>, response: Response<List<AnswerKey>>) {
                // An empty key list counts as a failure, just as an error response does.
                if (response.isSuccessful && response.body() !== null && response.body()!!.isNotEmpty()) {
                    val answerKeys = response.body()
                    listener?.onAnswerKeysFetched(userAnswers, answerKeys!!, isViewingAnswersKey)
                } else {
                    listener?.onRequestFailed()
                }
            }
            override fun onFailure(call: Call<List<AnswerKey>>, t: Throwable) {
                listener?.onRequestFailed()
            }
        })
    }
    // endregion

    // region helper functions
    fun checkPhotoVideoQuestions(answers: List<UserAnswer>) {
        var question: UserAnswer

        var i = 0
        // Photo and video answers hold an album id as text; it is moved into album as an Int and
        // the answer is blanked, and toInt throws on non-numeric text. The caller's UserAnswer
        // objects are changed in place before submission.
        while (i < answers.size) {
            question = answers[i]
            if (question.questionType == Question.Type.PHOTO.type && question.answer.isNotEmpty()) {
                answers[i].album = question.answer.toInt()
                answers[i].answer = ""
            }
            if (question.questionType == Question.Type.VIDEO.type && question.answer.isNotEmpty()) {
                answers[i].album = question.answer.toInt()
                answers[i].answer = ""
            }

            i++
        }

        submitSurvey(answers)
    }
    /**
     * surveyMetadata.jsonFileUrl is passed to the API to fetch the full survey definition.
     */
    fun getSurveyData(surveyMetadata: SurveyMetadata, isLoggedIn: Boolean, isReload: Boolean, isViewingAnswers: Boolean, isViewingAnswersKey: Boolean) {
        val call = api.getSurveyData(surveyMetadata.jsonFileUrl)
        call.enqueue(object : Callback<SurveyData> {
            override fun onResponse(call: Call<SurveyData>, response: Response<SurveyData>) {
                if (response.isSuccessful && response.body() !== null) {
                    // surveyData is replaced before the authorization check, so it stays set even
                    // when the user is then reported unauthorized.
                    surveyData = response.body()

                    // Authorization is checked first; a reload then reports a first interaction
                    // instead of a normal fetch.
                    if (!isAuthorized(isLoggedIn)) {
                        listener?.onUserUnauthorized()
                    } else if (isReload) {
                        listener?.onFirstSurveyInteraction()
                    } else {
                        listener?.onSurveyFetched(isViewingAnswers, isViewingAnswersKey)
                    }
                } else {
                    listener?.onRequestFailed()
                }
            }
            override fun onFailure(call: Call<SurveyData>, t: Throwable) {
                listener?.onRequestFailed()
            }
        })
    }

    /**
     * The branches reduce to true when login is not required or the user is logged in, and false
     * otherwise, including when surveyData is null.
     */
    private fun isAuthorized(isLoggedIn: Boolean): Boolean {
        if (surveyData !== null) {
            val hasAccess = !surveyData!!.userLoginRequired || isLoggedIn
            if (!surveyData!!.userLoginRequired && hasAccess) {
                return true
            } else if (surveyData!!.userLoginRequired && hasAccess) {
                return true
            } else if (surveyData!!.userLoginRequired && !hasAccess) {
                return false
            }
        }

        return false
    }

    /**
     * Shared by fetchUserAnswers and submitSurvey, so a version mismatch always drops the drafts
     * before the listener hears of it.
     */
    private fun onSurveyVersionChanged() {
        dbPersister.clearAnswersForSurvey(surveyData!!.id)
        listener?.onSurveyVersionChanged()
    }

    /**
     * An empty list gives "", one id gives it alone, and [1, 2] gives "1,2" with no trailing
     * comma.
     */
    private fun getCommaDelimitedAnswerString(answers: List<Int>): String {
        val answerString = StringBuilder()
        for (i in answers.indices) {
            answerString.append(answers[i])
            if (i < answers.size - 1) {
                answerString.append(",")
            }
        }
        return answerString.toString()
    }

    private fun parsePersistedAnswers(): MutableList<UserAnswer> {
        val parsedUserAnswers: MutableList<UserAnswer> = ArrayList()
        // Drafts are read by the current survey's id, so surveyData must already be loaded.
        val persistedAnswers = dbPersister.getAnswersForSurvey(surveyData!!.id)

        for (surveyAnswer in persistedAnswers) {
            val userAnswer: UserAnswer
            if (surveyAnswer.questionType == Question.Type.MULTIPLE_CHOICE.type || surveyAnswer.questionType == Question.Type.GRID.type) {
                val answerIdList: MutableList<Int> = ArrayList()
                // Splitting on "," undoes getCommaDelimitedAnswerString. An empty stored answer
                // splits to one empty token, which is skipped, so it reads back as an empty id
                // list.
                for (answerId in surveyAnswer.answer.split(",").filter { it.isNotEmpty() }) {
                    // Integer.parseInt throws NumberFormatException on any non-numeric token.
                    answerIdList.add(Integer.parseInt(answerId))
                }

                userAnswer = UserAnswer(surveyAnswer.questionUUID, surveyAnswer.questionType, answerIdList)
            } else {
                // Every other question type keeps the stored string unchanged as its answer.
                userAnswer = UserAnswer(surveyAnswer.questionUUID, surveyAnswer.questionType, surveyAnswer.answer)
            }

            parsedUserAnswers.add(userAnswer)
        }

        return parsedUserAnswers
    }

    private fun convertAnswerStringToUriArray(userAnswer: String): ArrayList<Uri> {
        val parsedUris: ArrayList<Uri> = ArrayList()
        // Splitting on "," always yields at least one token, so an empty string produces a list
        // holding one parsed empty Uri.
        val rawUris = userAnswer.split(",")
        for (uri in rawUris) {
            parsedUris.add(Uri.parse(uri))
        }

        return parsedUris
    }
    // endregion

    companion object {
        const val UPLOAD_FAILED = 1
        const val UPLOAD_SUCCESS = -1
    }
}
