/*
 * Hosts a survey screen: onCreate builds the presenter and its data layer, then the presenter
 * fetches, refreshes and submits while this fragment draws what it reports. Each presenter
 * callback only assigns viewState.state, and onViewStateChanged turns that one value into the
 * visibility of every panel, the footer and the outdated dialog. Each question list is shown
 * through a new SurveyItemAdapter built for the current mode: answering, viewing answers or
 * viewing the answer key. Photo and video cards ask for media through a permission check that
 * holds a pending Runnable, and activity-result launchers hand the picked URIs back to the card
 * that asked.
 */
package com.sydato.survey

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.module_common.util.FragmentSoftKeyboardHelper
import com.sydato.module_common.util.SoftKeyboardHelper
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.adapter.SurveyItemAdapter
import com.sydato.survey.databinding.FragmentSurveyBinding
import com.sydato.survey.interactor.DaoAnswerDbPersister
import com.sydato.survey.interactor.SurveyInteractor
import com.sydato.survey.metrics.SurveyMetrics
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.Question
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.presenter.SurveyPresenter
import com.sydato.survey.view.ProgressFooterInteractionListener
import com.sydato.survey.view.SurveyItemView
import com.sydato.survey.view.SurveyViewState
import com.sydato.survey.view.card.PhotoQuestionCard
import com.sydato.survey.view.card.VideoQuestionCard
import com.sydato.ui.component.ComponentButton
import com.sydato.ui.component.SpaceAwareEmptyState
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView
import com.sydato.ui.ui.recyclerview.MarginItemDecoration
import com.sydato.util.DimensionUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the presenter's View, the progress footer's listener, the soft keyboard listener and
 * the listener for its own SurveyViewState.
 */
class SurveyFragment : ModuleFragment(),
        SurveyPresenter.View,
        ProgressFooterInteractionListener,
        SoftKeyboardHelper.Listener,
        SurveyViewState.ViewStateChangedListener {

    /**
     * Read from the arguments on every access: a missing "id" fails with a NullPointerException
     * and a non-numeric one with a NumberFormatException, so onCreate fails at once on bad
     * arguments.
     */
    private val surveyId: Int get() {
        return requireArguments().getString("id")!!.toInt()
    }

    /**
     * Required argument: a missing value throws from the !! when onCreate first reads it.
     */
    private val contentType: String get() {
        return requireArguments().getString("content_type")!!
    }

    /**
     * Parsed like surveyId and with the same failures on a missing or non-numeric value.
     */
    private val objectId: Int get() {
        return requireArguments().getString("object_id")!!.toInt()
    }

    /**
     * Optional, unlike the other arguments: no arguments, a null title or an empty one all fall
     * back to the SURVEY string.
     */
    private val title: String get() {
        val title = arguments?.getString("title")
        if (title == null || title.isEmpty()) {
            return getString(R.string.SURVEY)
        }
        return title
    }

    /**
     * Non-null only from onCreateView until onDestroyView; callbacks that can arrive outside that
     * window check _binding before touching binding.
     */
    private var _binding: FragmentSurveyBinding? = null
    private val binding: FragmentSurveyBinding get() = _binding!!

    /**
     * Replaced on every list rebuild; refreshFooter reads its question count, so the footer can
     * only be refreshed after some list has been set.
     */
    private lateinit var adapter: SurveyItemAdapter
    private lateinit var presenter: SurveyPresenter
    /**
     * The fragment registers as this object's listener in onCreate, and every panel change in this
     * class goes through assigning its state.
     */
    private var viewState = SurveyViewState()
    /**
     * Loaded in initProgressFooter; showFooter reads them, so they must exist before the first
     * state change.
     */
    private lateinit var slideIn: Animation
    private lateinit var slideOut: Animation

    /**
     * Holds the picker launch while the permission result is pending; it is run at most once and
     * cleared on both grant and denial, so a denied request is dropped.
     */
    private var launchPickerRunnable: Runnable? = null
    /**
     * Remembers which card opened the image picker so the result reaches that card; cleared on
     * result and in onDetach.
     */
    private var currentImageMediaRequest: ImageMediaRequest? = null
    private var currentVideoMediaRequest: VideoMediaRequest? = null

    /**
     * Registered as a field initializer, before the fragment is created, as the Activity Result
     * API requires; it allows up to 20 images in one pick.
     */
    private val pickImageMedia = registerForActivityResult<PickVisualMediaRequest, List<Uri>>(
        ActivityResultContracts.PickMultipleVisualMedia(20)) { uris ->
        val card = currentImageMediaRequest?.photoCard
        // Nothing receives the URIs when the request was cleared; a cancelled pick still passes
        // the card an empty list.
        card?.setImageUris(uris)
        // Cleared so a later result cannot reach a card from an earlier request.
        currentImageMediaRequest = null
    }

    private val pickVideoMedia = registerForActivityResult<PickVisualMediaRequest, Uri>(
        ActivityResultContracts.PickVisualMedia()) { uri ->
        currentVideoMediaRequest?.videoCard?.setVideoUri(uri)
        // Cleared for the same reason as the image request.
        currentVideoMediaRequest = null
    }

    /**
     * On a grant the stored picker opens; on a denial no picker opens.
     */
    private val requestPermissionLauncher =
        registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                if (launchPickerRunnable != null) launchPickerRunnable!!.run()
            }
            // Cleared in both cases so a later grant cannot start an older request.
            launchPickerRunnable = null
        }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        // Panning keeps the focused answer field above the keyboard instead of resizing the
        // layout; this is set on the host activity's window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Paired with the unregister in onDestroy, so the subscription spans the whole fragment
        // lifetime, including periods with no view.
        EventBus.getDefault().register(this)
        // Set before any state is assigned, so the first LOADING state already reaches
        // onViewStateChanged.
        viewState.setListener(this)

        val surveyAPI = RetrofitProvider.newBuilderApi(SurveyAPI::class.java)
        // Receives the same survey id, content type and object id as the interactor and presenter
        // below.
        val answerDbPersister = DaoAnswerDbPersister(
                requireContext(),
                surveyId,
                contentType,
                objectId)
        val surveyMetrics = SurveyMetrics()
        val surveyInteractor = SurveyInteractor(
                surveyAPI,
                answerDbPersister,
                contentType,
                objectId
        )
        // The presenter reports back through this fragment as its View; it gets the RecyclerView
        // later, in onViewCreated.
        presenter = SurveyPresenter(this, surveyId, surveyMetrics, surveyInteractor)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here, because the fragment manager attaches the returned
        // root.
        _binding = FragmentSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The avatar menu is only added when login is enabled, and only if no avatarMenu item
        // exists yet, so repeated calls do not add a second one.
        if (com.sydato.persistence.buildType.Build.isLoginEnabled(context) && menu.findItem(R.id.avatarMenu) == null) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: loadSurvey below sets LOADING, which reaches showFooter, and showFooter
        // reads slideIn and slideOut.
        initProgressFooter()

        // The helper is not kept; it reports keyboard changes on binding.root to this fragment.
        FragmentSoftKeyboardHelper(binding.root, this)

        setQuestionListItemDecoration()
        setActionBarTitle(title)
        binding.loginRequiredState.button.setOnClickListener {
            requireContext().startActivity(
                UriLauncher.getIntent(
                    "gb://profile",
                    context
                )
            )
        }
        // The primary button reloads in view-answers mode and the secondary one in answer-key
        // mode; showSubmittedCard sets their text and visibility.
        binding.submittedCard.emptyState.button.setOnClickListener { loadSurvey(false, true, false) }
        binding.submittedCard.emptyState.secondaryButton.setOnClickListener { (loadSurvey(false, false, true)) }

        val rv: GuidebookRecyclerView = binding.questionRecyclerView
        // Handed to the presenter before any loadSurvey call in this method.
        presenter.recyclerView = rv
        // On a fresh start, or when this instance has no viewState yet (a fragment recreated from
        // saved state), the survey is fetched. Otherwise the existing viewState is re-applied to the
        // new views without a fetch.
        if (savedInstanceState == null || viewState.state == null) {
            loadSurvey(false, false, false)
        } else {
            viewState.refresh()
        }
    }

    override fun onStart() {
        super.onStart()
        // Presenter start and stop follow the fragment's own start and stop.
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        // Clears pending picker requests so a later result is not delivered to a card from a view
        // that is gone.
        currentImageMediaRequest = null
        currentVideoMediaRequest = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding views after they are destroyed.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyboardDeployed() {}

    /**
     * Only the RecyclerView's current children are told; each one is cast to SurveyItemView and
     * forwarded the event if it also listens for the keyboard.
     */
    override fun onKeyboardDismissed() {
        if (_binding == null) return

        val childCount = binding.questionRecyclerView.childCount
        for (i in 0 until childCount) {
            val item = binding.questionRecyclerView.getChildAt(i) as SurveyItemView<*>
            if (item is SoftKeyboardHelper.Listener) {
                (item as SoftKeyboardHelper.Listener).onKeyboardDismissed()
            }
        }
    }

    override fun onError() {
        viewState.state = SurveyViewState.ViewStateEnum.UNKNOWN_ERROR
    }

    override fun onSubmitButtonClicked() {
         // LOADING is set before the submit call, so the loading overlay is up while the
         // submission runs.
         viewState.state = SurveyViewState.ViewStateEnum.LOADING
         presenter.submitSurvey(requireContext())
    }

    /**
     * All eight panels are set on every change, each from its own rule, so no panel keeps the
     * visibility of an earlier state.
     */
    override fun onViewStateChanged() {
        showFooter(viewState.shouldShowFooter())
        showLoadingOverlay(viewState.shouldShowLoadingOverlay())
        showSubmittedCard(viewState.shouldShowSubmittedCard())
        showDisabledCard(viewState.shouldShowDisabledCard())
        showQuestionCards(viewState.shouldShowQuestionCards())
        showUnknownErrorState(viewState.shouldShowUnknownErrorState())
        showLoginEmptyState(viewState.shouldShowLoginEmptyState())
        showSurveyOutdatedDialog(viewState.shouldShowOutdatedDialog())
    }

    /**
     * The answers flag is checked first, so it wins when both flags are true; only the answering
     * branch builds an editable list with answer keys and refreshes progress before IN_PROGRESS.
     */
    override fun populateSurvey(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?, isViewingAnswers: Boolean, isViewingAnswersKey: Boolean) {
        if (isViewingAnswers) {
            viewAnswers(questions, userAnswers)
            viewState.state = SurveyViewState.ViewStateEnum.VIEWING_ANSWERS
        } else if (isViewingAnswersKey) {
            viewAnswersKey(questions, userAnswers, answerKeys)
            viewState.state = SurveyViewState.ViewStateEnum.VIEWING_CORRECT_ANSWERS
        } else {
            setQuestionAdapter(questions, userAnswers, answerKeys)
            presenter.refreshProgress()
            viewState.state = SurveyViewState.ViewStateEnum.IN_PROGRESS
        }
    }

    override fun refreshFooter(
        questionsAnsweredCount: Int,
        allRequiredQuestionsAnswered: Boolean
    ) {
        // The total comes from the current adapter, so an adapter must already have been set.
        binding.progressFooter.show(questionsAnsweredCount, adapter.getQuestionCount(), allRequiredQuestionsAnswered)
    }

    /**
     * Rebuilds the list in the mode the current state implies rather than from flags, and leaves
     * the state unchanged.
     */
    override fun refreshQuestions(
        questions: List<Question>,
        userAnswers: List<UserAnswer>,
        answerKeys: List<AnswerKey>
    ) {
        if (viewState.state == SurveyViewState.ViewStateEnum.VIEWING_ANSWERS) {
            viewAnswers(questions, userAnswers)
        } else if (viewState.state == SurveyViewState.ViewStateEnum.VIEWING_CORRECT_ANSWERS) {
            viewAnswersKey(questions, userAnswers, answerKeys)
        } else {
            setQuestionAdapter(questions, userAnswers, answerKeys)
            presenter.refreshProgress()
        }
    }

    override fun setOutdated() {
        viewState.state = SurveyViewState.ViewStateEnum.OUTDATED
    }

    override fun setSubmissionsDisabled(failedSubmission: Boolean) {
        // The error dialog appears only after a failed submission; the state changes to
        // SUBMISSIONS_DISABLED in both cases.
        if (failedSubmission) {
            val dialog = AlertDialog.Builder(context).create()
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.survey_error_dialog, binding.root, false)
            setDialogContents(
                dialogView,
                R.string.SURVEY_SUBMISSIONS_DISABLED_TITLE,
                R.string.SURVEY_SUBMISSIONS_DISABLED_SUBTITLE_ERROR,
                R.string.OK
            )
            dialogView.findViewById<ComponentButton>(R.id.button)
                .setOnClickListener {
                    dialog.dismiss()
                }
            // Not cancelable, so only its OK button closes it.
            dialog.setCancelable(false)
            dialog.setView(dialogView)
            dialog.show()
        }
        viewState.state = SurveyViewState.ViewStateEnum.SUBMISSIONS_DISABLED
    }

    override fun setSubmitted() {
        viewState.state = SurveyViewState.ViewStateEnum.SUBMITTED
    }

    override fun setUserUnauthorized() {
        viewState.state = SurveyViewState.ViewStateEnum.UNAUTHORIZED
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(currentUserUpdatedEvent: CurrentUserUpdatedEvent) {
        // A change of signed-in user can change access to the survey and the stored answers, so
        // the survey is fetched again from scratch. Without a view, the fetch runs when the view
        // is created again.
        if (_binding == null) return
        loadSurvey(false, false, false)
    }

    /* --- PRIVATE METHODS --- */
    private fun initProgressFooter() {
        // The end listeners set the footer's final shown or hidden state; showFooter only starts
        // the slides.
        slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
        slideIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.progressFooter.show()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom)
        slideOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                binding.progressFooter.hide()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        // Submit clicks on the footer arrive at onSubmitButtonClicked.
        binding.progressFooter.setListener(this)
    }

    /**
     * Shows LOADING before the fetch; the login flag comes from whether GlobalsUtil.CURRENT_USER
     * is set, and isReload is true only from the outdated dialog's button.
     */
    private fun loadSurvey(isReload: Boolean, isViewingAnswers: Boolean, isViewingAnswersKey: Boolean) {
        viewState.state = SurveyViewState.ViewStateEnum.LOADING
        presenter.getSurvey(
            guide.productIdentifier,
            SpacesManager.get().getCurrentSpace().uid,
            surveyId,
            GlobalsUtil.CURRENT_USER != null,
            isReload,
            isViewingAnswers,
            isViewingAnswersKey
        )
    }

    private fun setActionBarTitle(title: String) {
        // Throws if the host is not an AppCompatActivity; a host with no support action bar leaves
        // the title unchanged.
        val activity = activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        actionBar?.title = title
    }

    /**
     * Fills the title, subtitle and button of a survey_error_dialog view; both dialogs in this
     * class use it.
     */
    private fun setDialogContents(view: View, title: Int, subtitle: Int, buttonText: Int) {
        view.findViewById<TextView>(R.id.title)
            .text = requireContext().getString(title)
        view.findViewById<TextView>(R.id.subtitle)
            .text = requireContext().getString(subtitle)
        view.findViewById<ComponentButton>(R.id.button)
            .text = requireContext().getString(buttonText)
    }

    /**
     * Builds a new adapter on each call; its fourth argument is false only in viewAnswers for
     * SINGLE surveys, where the list is also dimmed.
     */
    private fun setQuestionAdapter(questions: List<Question>, userAnswers: List<UserAnswer>?, answerKeys: List<AnswerKey>?) {
        val questionItems: List<Question> = presenter.getDataSet(questions, userAnswers, answerKeys)
        // Requires the presenter to have survey data already; the !! throws otherwise.
        adapter = SurveyItemAdapter(presenter.surveyData!!.description,
            questionItems, presenter.viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Stores the picker launch and opens it only after the permission check, so the card is
     * captured for the result callback.
     */
    private val onPhotoUploadClicked: (PhotoQuestionCard) -> Unit = { photoQuestionCard ->
            launchPickerRunnable = Runnable { launchPhotoPicker(photoQuestionCard) }
            this.checkAndFetchReadStoragePermissions()
        }

    private val onVideoUploadClicked: (VideoQuestionCard) -> Unit = { videoQuestionCard ->
            launchPickerRunnable = Runnable { launchVideoPicker(videoQuestionCard) }
            this.checkAndFetchReadStoragePermissions()
        }

    /**
     * On Android 13 and newer, or when the permission is already granted, the pending picker runs
     * at once; otherwise it waits for requestPermissionLauncher. A second tap before the answer
     * replaces the pending Runnable.
     */
    private fun checkAndFetchReadStoragePermissions() {
        // Picker request needs the permission. Only for below Android 13
        if (SDK_INT < Build.VERSION_CODES.TIRAMISU
            && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            if (launchPickerRunnable != null) launchPickerRunnable!!.run()
            launchPickerRunnable = null
        }
    }

    private fun launchPhotoPicker(photoQuestionCard: PhotoQuestionCard) {
        // The card is recorded before the launch, because the result callback reads it.
        currentImageMediaRequest = ImageMediaRequest(photoQuestionCard)

        pickImageMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun launchVideoPicker(videoQuestionCard: VideoQuestionCard) {
        currentVideoMediaRequest = VideoMediaRequest(videoQuestionCard)

        pickVideoMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
    }

    private fun setQuestionListItemDecoration() {
        val verticalFlexibleSpace = DimensionUtil.dpToPx(context, (resources.getDimension(R.dimen.base_h_padding_x_tight)))
        // Uses the same spacing on both sides of each question card along the vertical list.
        val itemDecoration = MarginItemDecoration(
            verticalFlexibleSpace,
            verticalFlexibleSpace,
            MarginItemDecoration.Orientation.VERTICAL
        )
        binding.questionRecyclerView.addItemDecoration(itemDecoration)
    }

    private fun showDisabledCard(visible: Boolean) {
        binding.disabledCard.root.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun showFooter(visible: Boolean) {
        val targetVisibility = if(visible) View.VISIBLE else View.GONE
        // A slide counts as running from its start until its end.
        val runningSlideIn = slideIn.hasStarted() && !slideIn.hasEnded()
        val runningSlideOut = slideOut.hasStarted() && !slideOut.hasEnded()
        // Acts only when the footer is not yet at the target visibility and no slide is running; a
        // request made during a slide is ignored, not queued. Example: the footer is GONE, visible
        // is true and nothing runs, so slideIn starts and its end listener shows the footer.
        if (binding.progressFooter.visibility != targetVisibility && !(runningSlideIn || runningSlideOut)) {
            if (visible) {
                binding.progressFooter.startAnimation(slideIn)
            } else {
                binding.progressFooter.startAnimation(slideOut)
            }
        }
    }

    private fun showLoadingOverlay(visible: Boolean) {
        binding.loadingOverlaySurveyView.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun showLoginEmptyState(visible: Boolean) {
        binding.loginRequiredState.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun showQuestionCards(visible: Boolean) {
        // Each state that shows the questions also asks the presenter to refresh them.
        if (visible) presenter.refreshQuestions()
        binding.questionRecyclerView.visibility = if(visible) View.VISIBLE else View.GONE
    }

    private fun showSubmittedCard(visible: Boolean) {
        binding.submittedCard.root.visibility = if(visible) View.VISIBLE else View.GONE

        if (visible) {
            val submissionType = presenter.surveyData?.submissionRuleType
            // SINGLE labels the button as viewing the response and CAN_REVISE_SUBMISSION as
            // editing it; any other or null rule type labels it as a retake.
            val resource = when {
                submissionType == SurveyData.SubmissionRuleType.SINGLE.type -> R.string.SURVEY_RESPONSE_VIEW
                submissionType == SurveyData.SubmissionRuleType.CAN_REVISE_SUBMISSION.type -> R.string.SURVEY_RESPONSE_EDIT
                else -> R.string.SURVEY_RESPONSE_RETAKE
            }
            binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                .setButtonText(requireContext().getString(resource))
            // The score line appears only for assessments that show a total score, for example
            // "(78%)." for 7 of 9 points.
            if (presenter.surveyData?.isAssessment == true && presenter.surveyData?.showTotalScore == true) {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                    .setSubtitle(
                        requireContext().getString(
                            R.string.SURVEY_SHOW_SCORE,
                            presenter.surveyData?.score,
                            presenter.surveyData?.possible_points
                        )
                                + " (" + presenter.surveyData?.let {
                            divideToPercent(
                                it.score,
                                presenter.surveyData?.possible_points
                            )
                        }.toString() + "%" + ").")
            }
            // The secondary button for viewing the answer key is shown only for assessments that
            // show it, and is hidden otherwise.
            if (presenter.surveyData?.isAssessment == true && presenter.surveyData?.showAnswerKey == true) {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                    .setViewSecondaryButtonVisible(View.VISIBLE)
            } else {
                binding.submittedCard.root.findViewById<SpaceAwareEmptyState>(R.id.emptyState)
                    .setViewSecondaryButtonVisible(View.GONE)
            }
        }
    }

    /**
     * Rounds the percentage up: 7 of 9 points gives 700/9 = 77.8, so 78; 1 of 3 gives 34. Null or
     * zero possible points gives 0 instead of dividing by zero.
     */
    private fun divideToPercent(score: Int, possiblePoints: Int?): Int {
        return if (possiblePoints == null || possiblePoints == 0) {
            0
        } else {
            ceil((score * 100).toDouble() / possiblePoints).toInt()
        }
    }

    private fun showSurveyOutdatedDialog(visible: Boolean) {
        if (visible) {
            val dialog = AlertDialog.Builder(context).create()
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.survey_error_dialog, null)
            setDialogContents(dialogView,
                R.string.SURVEY_RELOAD_TITLE,
                R.string.SURVEY_RELOAD_SUBTITLE,
                R.string.SURVEY_RELOAD_BUTTON_TEXT)
            dialogView.findViewById<ComponentButton>(R.id.button)
                .setOnClickListener {
                    // Reloads with isReload true before closing the dialog, which cannot be
                    // cancelled otherwise.
                    loadSurvey(true, false, false)
                    dialog.dismiss()
                }
            dialog.setCancelable(false)
            dialog.setView(dialogView)
            dialog.show()
        }
    }

    private fun showUnknownErrorState(visible: Boolean) {
        binding.unknownErrorState.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The list depends on the submission rule. SINGLE shows the answers dimmed, with the adapter
     * flag false and the footer marked submitted. CAN_REVISE_SUBMISSION loads the answers, saves
     * them through the presenter and refreshes progress for editing. MULTIPLE starts a fresh
     * attempt with no answers. Any other type keeps the previous adapter.
     */
    private fun viewAnswers(questions: List<Question>, userAnswers: List<UserAnswer>?) {
        val type = presenter.surveyData?.submissionRuleType

        if(type == SurveyData.SubmissionRuleType.SINGLE.type) {
            adapter = SurveyItemAdapter(presenter.surveyData!!.description,
                presenter.getDataSet(questions, userAnswers, null), presenter.viewModelMap, false, presenter, onPhotoUploadClicked, onVideoUploadClicked)
            binding.questionRecyclerViewContainer.alpha = 0.5f
            binding.progressFooter.setSubmitted()
        } else if(type == SurveyData.SubmissionRuleType.CAN_REVISE_SUBMISSION.type){
            adapter = SurveyItemAdapter(presenter.surveyData!!.description,
                presenter.getDataSet(questions, userAnswers, null), presenter.viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
            // Revisable surveys require the user's answers here; null throws.
            presenter.saveAnswers(userAnswers!!)
            binding.questionRecyclerViewContainer.alpha = 1f
            presenter.refreshProgress()
        } else if (type == SurveyData.SubmissionRuleType.MULTIPLE.type) {
            adapter = SurveyItemAdapter(presenter.surveyData!!.description,
                presenter.getDataSet(questions, null, null), presenter.viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
            binding.questionRecyclerViewContainer.alpha = 1f
            presenter.refreshProgress()
        }
        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Includes the answer keys with the user's answers, at full opacity, and the footer shows the
     * score out of the possible points.
     */
    private fun viewAnswersKey(questions: List<Question>, userAnswers: List<UserAnswer>?,
                               answerKeys: List<AnswerKey>?) {
        adapter = SurveyItemAdapter(presenter.surveyData!!.description,
            presenter.getDataSet(questions, userAnswers, answerKeys), presenter.viewModelMap, true, presenter, onPhotoUploadClicked, onVideoUploadClicked)
        binding.questionRecyclerViewContainer.alpha = 1f
        binding.progressFooter.setViewAnswerSubmitted(presenter.surveyData!!.score, presenter.surveyData!!.possible_points)
        binding.questionRecyclerView.adapter = adapter
    }

    /**
     * Holds the card that opened the image picker until its result arrives.
     */
    data class ImageMediaRequest(
        val photoCard: PhotoQuestionCard
    )
    /**
     * Holds the card that opened the video picker until its result arrives.
     */
    data class VideoMediaRequest(
        val videoCard: VideoQuestionCard
    )
}
