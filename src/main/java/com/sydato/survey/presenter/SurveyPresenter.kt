/*
 * Coordinates a survey screen by forwarding requests to the interactor, receiving its results
 * through the listener callbacks, and pushing them to the View. Loading is a chain: getSurvey
 * leads to onSurveyFetched, which fetches user answers, and in answer-key mode also fetches answer
 * keys, before populateSurvey is called on the View. All per-question state lives in viewModelMap,
 * keyed by question uuid. It holds top-level, branched (isBranched) and grid child (isChild) view
 * models, and progress, submission, refresh and branch removal all read it. onStart must run first
 * so callbacks reach this presenter, and recyclerView must be assigned before adapter or branch
 * handling is used.
 */
package com.sydato.survey.presenter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.adapter.SurveyItemAdapter
import com.sydato.survey.interactor.SurveyInteractor
import com.sydato.survey.listener.QuestionInteractionListener
import com.sydato.survey.metrics.SurveyMetrics
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.AnswerSet
import com.sydato.survey.model.Choice
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyItem
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.GridQuestion
import com.sydato.survey.model.question.MultipleChoiceQuestion
import com.sydato.survey.model.question.Question
import com.sydato.survey.view.SurveyItemView

/**
 * Acts as both the interactor's listener and the question views' interaction listener, so answer
 * edits and network results meet in the same viewModelMap.
 */
class SurveyPresenter(val view: View, private val surveyId: Int, val metrics: SurveyMetrics, private val interactor: SurveyInteractor) : SurveyInteractor.Listener, QuestionInteractionListener {
    private var latestSurveyData: SurveyData? = null
    lateinit var recyclerView: RecyclerView
    /**
     * Validators receive this same map instance, so they see entries added or removed later;
     * assigning a new map would leave existing validators reading the old one.
     */
    var viewModelMap = mutableMapOf<String, SurveyItemViewModel>()
    private val lastViewedChildren = mapOf<String, Int>()
    /**
     * Set only in onSurveySubmitted and reported to metrics in onStop.
     */
    private var hasSubmitted: Boolean = false

    fun getSurvey(
        productIdentifier: String,
        spaceUid: String,
        surveyId: Int,
        isLoggedIn: Boolean,
        isReload: Boolean,
        isViewingAnswers: Boolean,
        isViewingAnswersKey: Boolean
    ) {
        // Results arrive through the listener callbacks, which only reach this presenter while
        // onStart's registration is in place.
        interactor.getSurveyList(
            productIdentifier,
            spaceUid,
            surveyId,
            isLoggedIn,
            isReload,
            isViewingAnswers,
            isViewingAnswersKey
        )
    }

    override fun onAnswerKeysFetched(
        userAnswers: List<UserAnswer>,
        answerKeys: List<AnswerKey>,
        isViewingAnswersKey: Boolean
    ) {
        // surveyData throws when the interactor holds no survey data.
        view.populateSurvey(
            surveyData!!.questions,
            userAnswers,
            answerKeys,
            isViewingAnswers = false,
            isViewingAnswersKey = isViewingAnswersKey
        )
    }

    override fun onAnswersFetched(
        userAnswers: List<UserAnswer>,
        isViewingAnswers: Boolean,
        isViewingAnswersKey: Boolean,
        correctAnswerSetId: Int
    ) {
        // In answer-key mode the view is not populated here; the answers are passed on to
        // fetchAnswerKeys, and onAnswerKeysFetched populates the view once with both lists.
        if (isViewingAnswersKey) {
            interactor.fetchAnswerKeys(userAnswers, correctAnswerSetId, isViewingAnswersKey)
            return
        }
        view.populateSurvey(surveyData!!.questions, userAnswers, null, isViewingAnswers, isViewingAnswersKey)
    }

    /**
     * Update a view model's indication of the last viewed child question
     */
    override fun onChildQuestionViewed(uuid: String, position: Int) {
        // A uuid with no view model is ignored.
        updateLastViewedChildPosition(uuid, position)
    }

    override fun onPastSubmissionFound() {
        view.setSubmitted()
    }

    override fun onSubmissionsDisabled(failedSubmission: Boolean) {
        view.setSubmissionsDisabled(failedSubmission)
    }

    override fun onSurveySubmitted(answerSet: AnswerSet) {
        hasSubmitted = true
        val surveyId = answerSet.surveyId
        val responseId = answerSet.id

        // The !! throws if the returned answer set has no id.
        metrics.trackSubmission(surveyId, responseId!!, answerSet.userAnswers.size)

        // For the "MULTIPLE" rule only the view-model copies of the answers are cleared, so the
        // form can be filled again.
        if (surveyData!!.submissionRuleType == "MULTIPLE") {
            clearAnswersFromViewModel()
        }
        view.setSubmitted()
    }

    override fun onSurveyFetched(isViewingAnswers: Boolean, isViewingAnswersKey: Boolean) {
        interactor.fetchUserAnswers(isViewingAnswers, isViewingAnswersKey)
    }

    override fun onRequestFailed() {
        view.onError()
    }

    override fun onQuestionCleared(uuid: String) {
        // Order matters: the interactor is updated first, then the view model, and refreshProgress
        // then counts from the updated map.
        interactor.clearAnswer(uuid)
        updateViewModelAnswer(uuid, null)
        refreshProgress()
    }

    override fun onQuestionInteraction(question: Question, answer: String) {
        interactor.persistAnswer(question, answer)
        updateViewModelAnswer(question.uuid, UserAnswer(question.uuid, question.type, answer))
        refreshProgress()
    }

    override fun onQuestionInteraction(question: Question, multipleChoiceId: Int) {
        interactor.persistAnswer(question, multipleChoiceId)
        updateViewModelAnswer(question.uuid, UserAnswer(question.uuid, question.type, multipleChoiceId))
        refreshProgress()
    }

    override fun onQuestionInteraction(question: Question, multipleChoiceIds: List<Int>) {
        interactor.persistAnswer(question, multipleChoiceIds)
        updateViewModelAnswer(question.uuid, UserAnswer(question.uuid, question.type, multipleChoiceIds))
        refreshProgress()
    }

    fun onStart() {
        // Clearing this in onStop means callbacks arriving after the screen stops are not
        // delivered to this presenter.
        interactor.listener = this
        metrics.trackStartSurvey(surveyId)
    }

    fun onStop() {
        interactor.listener = null
        metrics.trackLeaveSurvey(surveyId, hasSubmitted, getQuestionsAnsweredCount())
    }

    override fun onFirstSurveyInteraction() {
        // Populates the survey without answers or keys, as a fresh form.
        view.populateSurvey(surveyData!!.questions, null, null, false, false)
        refreshProgress()
    }

    override fun onUserUnauthorized() {
        view.setUserUnauthorized()
    }

    override fun onSurveyVersionChanged() {
        view.setOutdated()
    }

    /**
     * Counts only non-child view models, because grid children are covered by their parent.
     * Example: three top-level entries, two answered and one required but unanswered, give
     * refreshFooter(2, false). An empty map gives (0, true).
     */
    fun refreshProgress() {
        var answeredCount = 0
        var allAnswered = true
        viewModelMap.values.forEach {
            if (it.isChild) {
                return@forEach
            }
            if (it.isAnswered) {
                answeredCount++
            }
            if (!it.fulfillsRequirements() || it.isInprogressAnswer) {
                allAnswered = false
            }
        }
        view.refreshFooter(answeredCount, allAnswered)
    }

    private fun addBranchedQuestionsToViewModels(
        question: Question,
        questionList: MutableList<Question>,
        userAnswerMap: Map<String, UserAnswer>,
        correctAnswerMap: Map<String, AnswerKey>
    ) {
        // Only a saved single-selection answer can pick a branch. first() throws if the answer has
        // no ids or if no choice matches the saved id.
        if (question is MultipleChoiceQuestion && question.isSingleSelection &&
            userAnswerMap.containsKey(question.uuid)) {
            val answerId = userAnswerMap.getValue(question.uuid).multipleChoiceAnswerIds.first()
            val selectedAnswer = question.choices.first {
                it.id == answerId
            }
            val questions = selectedAnswer.questionBranch
            if (questions != null && questions.isNotEmpty()) {
                val branchedQuestions = BranchHelper.applyBranchedQuestionNumbers(questions, question.questionNumber)
                // Branched questions go into the list right after their parent, ahead of the next
                // top-level question.
                questionList.addAll(branchedQuestions)
                for (q in branchedQuestions) {
                    q.shouldShowPointValue = surveyData!!.isAssessment && surveyData!!.questionsHavePoints && question.pointValue > 0
                    addChildQuestionsToViewModels(q, userAnswerMap, correctAnswerMap)
                    // The validator comes from the branched question itself and is given the shared map, so
                    // it can look at view models that are added later.
                    viewModelMap[q.uuid] = SurveyItemViewModel(q, userAnswerMap[q.uuid], correctAnswerMap[q.uuid])
                    // This flag is what removeExistingBranchedSurvey uses to find a branch's
                    // extent.
                    viewModelMap[q.uuid]!!.isBranched = true
                    viewModelMap[q.uuid]!!.validator = q.getValidator(viewModelMap)
                }
            }
        }
    }

    private fun addBranchedSurvey(parentQNum: String, parentViewPosition: Int, branchedQuestions: List<Question>) {
        // Inserts start just below the parent, and the increment keeps the branched questions in
        // their given order.
        var adapterPos = parentViewPosition + 1
        BranchHelper.applyBranchedQuestionNumbers(branchedQuestions, parentQNum)
        for (q in branchedQuestions) {
            // A branch added by a live choice starts with no answer and no key.
            viewModelMap[q.uuid] = SurveyItemViewModel(q, null, null)
            viewModelMap[q.uuid]!!.isBranched = true
            q.shouldShowPointValue = surveyData!!.isAssessment && surveyData!!.questionsHavePoints && q.pointValue > 0
            addChildQuestionsToViewModels(q, emptyMap(), emptyMap())
            adapter.addItem(adapterPos++, q)
        }
    }

    private fun addChildQuestionsToViewModels(question: Question, userAnswerMap: Map<String, UserAnswer>, correctAnswerMap: Map<String, AnswerKey>) {
        // Only grid questions have children, and each child is marked isChild so progress and
        // answered counts skip it.
        if (question !is GridQuestion) {
            return
        }
        for (q in question.questions) {
            val vm = SurveyItemViewModel(q, userAnswerMap[q.uuid], correctAnswerMap[q.uuid])
            vm.isChild = true
            viewModelMap[q.uuid] = vm
        }
    }

    private fun clearAnswersFromViewModel() {
        for ((_, value) in viewModelMap) {
            value.answer = null
        }
    }

    /**
     * Numbers top-level questions from 1 by list index. Example: the third question becomes "3",
     * and its branch questions become "3A", "3B" and so on. The final sortedBy is stable, so
     * entries with equal rank keep insertion order.
     */
    fun getDataSet(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?): List<Question> {
        val result = mutableListOf<Question>()
        val userAnswerMap = userAnswers?.associateBy { it.uuid } ?: emptyMap()
        val correctAnswerMap = answerKeys?.associateBy { it.uuid } ?: emptyMap()
        for ((index, question) in questions.withIndex()) {
            question.questionNumber = (index + 1).toString()
            question.shouldShowPointValue = surveyData!!.isAssessment && surveyData!!.questionsHavePoints && question.pointValue > 0
            result.add(question)
            val viewModel = SurveyItemViewModel(question, userAnswerMap[question.uuid], correctAnswerMap[question.uuid])
            viewModel.lastViewedChildPosition = lastViewedChildren[question.uuid] ?: 0
            // The validator gets the shared map before this question's branch and grid child view
            // models are added to it.
            viewModel.validator = question.getValidator(viewModelMap)
            viewModelMap.put(question.uuid, viewModel)
            addBranchedQuestionsToViewModels(question, result, userAnswerMap, correctAnswerMap)
            addChildQuestionsToViewModels(question, userAnswerMap, correctAnswerMap)
        }
        return result.sortedBy{ it.rank }
    }

    /**
     * Uses the same filter as refreshProgress but ignores requirements. It is used for the
     * leave-survey metric.
     */
    private fun getQuestionsAnsweredCount() : Int {
        var answeredCount = 0
        viewModelMap.values.forEach {
            if (it.isChild) {
                return@forEach
            }
            if (it.isAnswered) {
                answeredCount++
            }
        }
        return answeredCount
    }

    var surveyData: SurveyData?
        get () = interactor.surveyData!!
        set (value) {
            latestSurveyData = value
            // The setter keeps both copies in step.
            interactor.surveyData = value
        }

    val adapter : SurveyItemAdapter
        get() {
            // Requires recyclerView to be assigned and its adapter to be a SurveyItemAdapter;
            // otherwise the access or the cast throws.
            return recyclerView.adapter as SurveyItemAdapter
        }

    /**
     * Remove the branched questions that directly follow initialPos.
     * @param initialPos The position to start removing from
     */
    private fun removeExistingBranchedSurvey(initialPos: Int) {
        // Walks forward from initialPos and stops at the first non-branched item. Example: a
        // parent at 4 with branch questions at 5 and 6 and a top-level question at 7 removes items
        // 5 and 6 along with their view models.
        val branchQuestions = ArrayList<SurveyItem>()
        val numDataSetItems = adapter.itemCount
        for (dataSetIndex in initialPos until numDataSetItems) {
            val question = adapter.getItemAt(dataSetIndex) as Question
            // Throws if an adapter item has no view model.
            if(viewModelMap[question.uuid]!!.isBranched) {
                branchQuestions.add(question)
                viewModelMap.remove(question.uuid)
            } else {
                break
            }
        }
        adapter.removeContiguousItems(initialPos, branchQuestions)
    }

    /**
     * Check for question branching when a question is answered and create branch questions if needed.
     * @param uuid Uuid of the answered question, used to find its position in the list
     */
    override fun checkForQuestionBranch(questionNumber: String, choice: Choice, uuid : String) {
        val childQuestions = choice.questionBranch
        // The parent row is found by its uuid tag, so its adapter position comes from the attached
        // view.
        val parentView = recyclerView.findViewWithTag<SurveyItemView<*>>(uuid)
        val initialPos = recyclerView.getChildAdapterPosition(parentView)
        // Any old branch is always removed first, so switching choices replaces it. A choice with
        // a null or empty branch only removes the old one.
        removeExistingBranchedSurvey(initialPos + 1)
        if (childQuestions != null && childQuestions.isNotEmpty()) {
            addBranchedSurvey(questionNumber, initialPos, childQuestions)
        }
    }

    interface View {
        fun populateSurvey(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?, isViewingAnswers: Boolean, isViewingAnswersKey: Boolean)
        fun refreshQuestions(questions: List<Question>, userAnswers: List<UserAnswer>, answerKeys: List<AnswerKey>)
        fun setSubmitted()
        fun setUserUnauthorized()
        fun onError()
        fun setSubmissionsDisabled(failedSubmission: Boolean)
        fun setOutdated()
        fun refreshFooter(questionsAnsweredCount: Int, allRequiredQuestionsAnswered: Boolean)
    }

    fun saveAnswers(userAnswers: List<UserAnswer>) {
        interactor.persistAnswers(userAnswers)
    }

    fun refreshQuestions() {
        // Rebuilds the answer and key lists from the current view models, not from the interactor.
        val userAnswers = viewModelMap.values.mapNotNull { viewModel -> viewModel.answer }
        val answerKeys = viewModelMap.values.mapNotNull { viewModel -> viewModel.answerKey }
        view.refreshQuestions(surveyData!!.questions, userAnswers, answerKeys)
    }

    fun submitSurvey(context: Context) {
        val userAnswers = mutableListOf<UserAnswer>()

        // Only answered view models contribute. The rest of the submission is left to
        // checkPhotoVideoQuestions.
        viewModelMap.values.forEach {
            if (it.answer != null)
                userAnswers.add(it.answer!!)
        }

        interactor.checkPhotoVideoQuestions(userAnswers)
    }

    private fun updateViewModelAnswer(uuid: String, updatedAnswer: UserAnswer?) {
        // Does nothing when no view model exists for the uuid.
        viewModelMap[uuid]?.answer = updatedAnswer
    }

    private fun updateLastViewedChildPosition(uuid: String, position: Int) {
        viewModelMap[uuid]?.lastViewedChildPosition = position
    }
}
