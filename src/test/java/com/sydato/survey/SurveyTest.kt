/*
 * Drives the survey screen end to end under Robolectric against a StandInServer seeded from the
 * repo's seed file, with the gb101 survey optionally edited first. start and stop bracket every
 * test, because the server, the answers kept in the app database and the GlobalsUtil guide are
 * shared, process-wide state. openSurvey enters SurveyActivity through UriLauncher. Helpers lay
 * out the question RecyclerView to reach its cards, type into fields and answer the photo picker.
 * waitFor pumps the main looper while server replies arrive on other threads. Each outcome is
 * checked in the card views, in the survey 7 answers kept on the device, or in the answer set the
 * server returns through SurveyAPI.
 */
package com.sydato.survey

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.app.StandInServer
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundleFactory
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.SurveyAnswer
import com.sydato.persistence.SurveyAnswerDao
import com.sydato.persistence.guide.DaoMaster
import com.sydato.persistence.guide.GuideVenue
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.view.card.DateQuestionCard
import com.sydato.survey.view.card.DropdownQuestionCard
import com.sydato.survey.view.card.EmailQuestionCard
import com.sydato.survey.view.card.FreeResponseQuestionCard
import com.sydato.survey.view.card.GridQuestionCard
import com.sydato.survey.view.card.MultipleSelectionQuestionCard
import com.sydato.survey.view.card.PhotoQuestionCard
import com.sydato.survey.view.card.SingleSelectionQuestionCard
import com.sydato.survey.view.card.SlidingScaleQuestionCard
import com.sydato.survey.view.card.TimeQuestionCard
import com.sydato.survey.view.card.VideoQuestionCard
import com.sydato.util.router.UriLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.json.JSONArray
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The survey screen against the stand-in server and its seeded survey (the Feedback survey of the
 * guide gb101, one question of each kind), opened as the guide's survey menu item opens it.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: StandInServer
    /**
     * Lazy, so the Retrofit client is first built when a test uses it, which is after start has
     * written the server URL under Settings.KEY_API_HOST.
     */
    private val api by lazy { RetrofitProvider.newBuilderApi(SurveyAPI::class.java) }
    /**
     * Reassigned by the recreate test, and list reads from it, so both always refer to the current
     * activity.
     */
    private lateinit var screen: SurveyActivity
    /**
     * Kept so a test can recreate the same activity as a rotation would.
     */
    private lateinit var shown: ActivityController<SurveyActivity>

    /**
     * Runs with no change; a test that needs a different survey calls start again with its own
     * change.
     */
    @Before
    fun start() = start { }

    /** Starts the server with the repo's seed, the seeded survey changed by the test first. */
    private fun start(change: (JSONObject) -> Unit) {
        // A second start call inside a test replaces the server made by the @Before call, so the
        // first server is closed rather than left running.
        if (::server.isInitialized) server.close()
        val seed = JSONObject(File("stubs/server/seed.json").readText())
        // The change only ever sees the first survey under gb101 in the seed's surveys map.
        change(seed.getJSONObject("surveys").getJSONArray("gb101").getJSONObject(0))
        server = StandInServer(File.createTempFile("survey", ".json").apply { deleteOnExit(); writeText(seed.toString()) })
        // commit writes synchronously, so the host is in place before any screen or API call reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(Settings.KEY_API_HOST, server.url).commit()
        // stop sets GUIDE back to null, so every test installs the guide again; the check only
        // stops a second start call in the same test from installing it twice.
        if (GlobalsUtil.GUIDE == null) installGuide()
    }

    @After
    fun stop() {
        server.close()
        // Deletes every kept answer, not only those for survey 7, so no test sees another test's
        // answers.
        GuidebookDatabase(context).newAppSession().surveyAnswerDao.deleteAll()
        GlobalsUtil.GUIDE = null
        GlobalsUtil.GUIDE_ID = -1
    }

    /** Puts guide 101 (gb101) on the device and opens it, as the guide container does. */
    private fun installGuide() {
        val file = File(context.cacheDir, "gb101.db")
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        DaoMaster.createAllTables(org.greenrobot.greendao.database.StandardDatabase(db), false)
        val session = DaoMaster(db).newSession()
        // The product identifier gb101 must match the bundle name passed to createFromZip and the
        // key looked up in GuideSet below.
        session.guideDao.insert(com.sydato.persistence.guide.Guide(101L).apply {
            productIdentifier = "gb101"; name = "Tech Conference 2030"; timezone = "UTC"
        })
        session.guideVenueDao.insert(GuideVenue(1L).apply { guideId = 101; name = "Harbour Hall" })
        // Closed before its bytes are read into the zip, so everything written is already in the
        // file.
        db.close()
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("guide.db")); it.write(file.readBytes())
            // The manifest lists guide.db, the one entry the bundle holds next to it.
            it.putNextEntry(ZipEntry("manifest.json")); it.write("""{"bundleVersion":1,"guideVersion":1,"files":{"guide.db":1}}""".toByteArray())
        }
        GuideBundleFactory.createFromZip(ByteArrayInputStream(zip.toByteArray()), "gb101", context)
        // GuideSet is reinitialised after the bundle is created, so the lookup by gb101 can find
        // the new guide.
        GuideSet.reInitialize(context, BaseSessionState.getInstance(), EventAlertAlarm::class.java)
        GlobalsUtil.GUIDE = GuideSet.get().get("gb101")
        GlobalsUtil.GUIDE_ID = 101
    }

    /** The survey screen as the guide's survey menu item opens it, through the app's link router. */
    private fun openSurvey(): SurveyActivity {
        // Survey 7 on object guide 101 titled Feedback: later checks filter kept answers by survey
        // id 7, read server answers for guide 101 and expect Feedback as the title.
        val intent = UriLauncher.getIntent("gb://guide/101/survey/?id=7&content_type=guide&object_id=101&title=Feedback", context)
        assertEquals(SurveyActivity::class.java.name, intent.component!!.className)
        // setup takes the activity through create, start and resume, so the fragment is live and
        // starts fetching the survey.
        shown = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup()
        return shown.get().also { screen = it }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private fun waitFor(condition: () -> Boolean) {
        // 15 seconds of wall time, because the server works on real threads that the looper clock
        // does not drive.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Advances the paused main looper's clock by 50 ms and runs whatever became due,
            // including results that other threads have posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            // Throws IllegalStateException with "timed out" once the deadline passes with the
            // condition still false.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            // Gives the server threads real time between looper passes.
            Thread.sleep(20)
        }
    }

    /**
     * A getter, so after recreate it finds the RecyclerView in the new screen.
     */
    private val list get() = screen.findViewById<RecyclerView>(R.id.questionRecyclerView)

    private inline fun <reified T : View> card(): T {
        // A 1080 by 30000 exact size lets one layout pass bind all 13 items as children; without a
        // layout, childCount can be 0 and first would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 30000)
        // Only direct children are checked, so the single selection cards inside the grid are
        // never returned here; card of that type always gives the top-level one.
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<T>().first()
    }

    /**
     * Depth first, with the view itself listed before its children.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

    private inline fun <reified T : View> View.all(): List<T> = descendants().filterIsInstance<T>()

    /**
     * Needs an exact text match and throws NoSuchElementException when no TextView has it.
     */
    private fun View.find(text: String): View = all<TextView>().first { it.text.toString() == text }

    private fun type(card: View, text: String) {
        card.all<EditText>().first().setText(text)
        // 400 ms of looper time lets work that the card posts after the text change run before the
        // test checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun submitEnabled() = screen.findViewById<View>(R.id.submitButton).isEnabled

    /**
     * A new session on each call, so every read reflects the rows as they are now.
     */
    private fun storedAnswers() = GuidebookDatabase(context).newAppSession().surveyAnswerDao.queryBuilder()
        .where(SurveyAnswerDao.Properties.SurveyId.eq(7)).list()

    /** Picks a file in the system's photo picker that the card's tap opened. */
    private fun pick(name: String) {
        // Writes a 64-byte file in the cache dir for the picker's result to point at.
        val file = File(context.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val shadow = shadowOf(screen)
        // The card's tap must already have started the picker for result; if nothing was started
        // the request is null and the next line fails.
        val request = shadow.nextStartedActivityForResult
        // Answers that request as if the user had picked the file, with RESULT_OK and a file Uri
        // as the data.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun serverAnswers(): Map<String, UserAnswer> {
        // Reads the answer sets for survey 7 on guide 101; only the first set is used.
        val sets = api.getSurveyAnswerSet(7, "guide", 101).execute().body()!!.results
        // Keyed by question uuid, and empty when the server holds no answer set yet.
        return sets.firstOrNull()?.userAnswers?.associateBy { it.uuid } ?: emptyMap()
    }

    @Test
    fun theSeededSurveyIsAnsweredKeptOnTheDeviceAndSentAndTheServerHoldsTheAnswers() {
        openSurvey()
        // The seeded survey shows 12 items until a branch opens.
        waitFor { list.adapter?.itemCount == 12 }
        assertEquals("Feedback", screen.supportActionBar!!.title)

        type(card<FreeResponseQuestionCard>(), "The talks")
        card<SlidingScaleQuestionCard>().all<SeekBar>().first().progress = 8
        // Both opens a branch, which is why the next wait expects 13 items.
        card<SingleSelectionQuestionCard>().find("Both").performClick()
        // The choice opens its branch: a question of its own right after it.
        waitFor { list.adapter?.itemCount == 13 }
        card<MultipleSelectionQuestionCard>().apply { (find("Mobile") as CheckBox).performClick(); (find("Web") as CheckBox).performClick() }
        // Drop-down position 2 is sent as choice 52, as checked for q5 below.
        card<DropdownQuestionCard>().all<Spinner>().first().let { it.adapter.getDropDownView(2, null, it).performClick() }
        val grid = card<GridQuestionCard>()
        (grid.all<RadioButton>().first { it.text == "Good" }).performClick()
        // Gives the grid time to move on after the first row is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // The grid moved on to its second question.
        grid.all<SingleSelectionQuestionCard>().first { it.tag == "q62" }.find("Poor").performClick()
        type(card<EmailQuestionCard>(), "ada@example.com")
        card<DateQuestionCard>().findViewById<View>(R.id.iconCalendar).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The month argument counts from 0, so 2 is March, and the sent answer is 03/10/2030.
            updateDate(2030, 2, 10)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Only visible spinners are used; positions 10 and 31 are sent as 09:30, one below each
        // position.
        card<TimeQuestionCard>().all<Spinner>().filter { it.visibility == View.VISIBLE }.forEachIndexed { i, spinner ->
            spinner.adapter.getDropDownView(if (i == 0) 10 else 31, null, spinner).performClick()
        }
        val photo = card<PhotoQuestionCard>()
        // The upload button is only tapped once the card has finished loading.
        waitFor { photo.findViewById<View>(R.id.progress).visibility == View.GONE }
        photo.findViewById<View>(R.id.uploadImagesButton).performClick()
        pick("stage.jpg")
        waitFor { photo.photos.size == 1 }
        val video = card<VideoQuestionCard>()
        waitFor { video.findViewById<View>(R.id.progress).visibility == View.GONE }
        video.findViewById<View>(R.id.uploadVideoButton).performClick()
        pick("keynote.mp4")
        waitFor { video.findViewById<View>(R.id.deleteImageView).visibility == View.VISIBLE }

        // Until they are sent, the answers are kept in the app database.
        assertEquals(12, storedAnswers().size)
        assertTrue(submitEnabled())
        screen.findViewById<View>(R.id.submitButton).performClick()
        // The submitted card shows once the server has accepted the answers.
        waitFor { screen.findViewById<View>(R.id.submittedCard).visibility == View.VISIBLE }

        val answers = serverAnswers()
        assertEquals("The talks", answers.getValue("q1").answer)
        assertEquals("8", answers.getValue("q2").answer)
        // Choosing Both is sent as choice 33.
        assertEquals(listOf(33), answers.getValue("q3").multipleChoiceAnswerIds)
        assertEquals(listOf(41, 42), answers.getValue("q4").multipleChoiceAnswerIds.sorted())
        assertEquals(listOf(52), answers.getValue("q5").multipleChoiceAnswerIds)
        assertEquals(listOf(611), answers.getValue("q61").multipleChoiceAnswerIds)
        assertEquals(listOf(622), answers.getValue("q62").multipleChoiceAnswerIds)
        assertEquals("ada@example.com", answers.getValue("q7").answer)
        assertEquals("03/10/2030", answers.getValue("q8").answer)
        assertEquals("09:30", answers.getValue("q9").answer)
        assertEquals(1, answers.getValue("q10").photos.size)
        assertEquals(1, answers.getValue("q11").video.size)
        // Answers kept on the device are removed once they have been sent.
        assertTrue(storedAnswers().isEmpty())
    }

    @Test
    fun theSurveyIsSentOnlyOnceEveryRequiredQuestionHasAValidAnswer() {
        openSurvey()
        waitFor { list.adapter?.itemCount == 12 }
        // Nothing is answered yet, so the required questions keep submit off.
        assertFalse(submitEnabled())
        type(card<FreeResponseQuestionCard>(), "   ")
        // Day 1 opens no branch, so the list stays at 12 items.
        card<SingleSelectionQuestionCard>().find("Day 1").performClick()
        type(card<EmailQuestionCard>(), "ada@example")
        // A blank text and a bad e-mail address do not answer their required questions.
        assertFalse(submitEnabled())
        type(card<FreeResponseQuestionCard>(), "The talks")
        assertFalse(submitEnabled())
        type(card<EmailQuestionCard>(), "ada@example.com")
        assertTrue(submitEnabled())
        // Enabling submit sends nothing; the server still has no answer set.
        assertTrue(serverAnswers().isEmpty())
    }

    @Test
    fun answersKeptForAnOlderVersionOfTheSurveyAreDroppedAndTheSurveyReloads() {
        // The survey the server gives is now at version 2.
        start { it.put("version_number", 2) }
        // A q1 answer is kept on the device before the screen opens, as if the survey had been
        // answered at an older version.
        GuidebookDatabase(context).newAppSession().surveyAnswerDao.insert(SurveyAnswer(null, 7, 1, "q1", "free-response", "guide", 101, "Old answer"))
        openSurvey()
        // The screen shows a dialog when it finds the older answers.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // By the time the dialog shows, the older answers have already been deleted.
        assertTrue(storedAnswers().isEmpty())
        // The dialog's button reloads the survey.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.button).performClick()
        waitFor { list.adapter?.itemCount == 12 }
        // The reloaded free response card starts empty instead of showing the dropped answer.
        assertEquals("", card<FreeResponseQuestionCard>().all<EditText>().first().text.toString())
    }

    @Test
    fun aSurveyThatTakesNoAnswersShowsItIsClosed() {
        start { it.put("is_collecting_responses", false) }
        openSurvey()
        waitFor { screen.findViewById<View>(R.id.disabledCard).visibility == View.VISIBLE }
        // A survey that is not collecting responses hides its question list and shows the disabled
        // card.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun anUploadedPhotoOrVideoIsDeletedFromTheServerAndItsAnswerCleared() {
        openSurvey()
        waitFor { list.adapter?.itemCount == 12 }
        val photo = card<PhotoQuestionCard>()
        waitFor { photo.findViewById<View>(R.id.progress).visibility == View.GONE }
        photo.findViewById<View>(R.id.uploadImagesButton).performClick()
        pick("stage.jpg")
        waitFor { photo.photos.size == 1 }
        // The kept q10 answer holds a number, read here as the album that the photo was uploaded
        // to.
        val album = storedAnswers().single { it.questionUUID == "q10" }.answer.toInt()
        val images = photo.findViewById<RecyclerView>(R.id.imagesRV)
        // Lays out the thumbnails so the first one is a child whose delete button can be clicked.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        images.layout(0, 0, 1080, 300)
        images.getChildAt(0).findViewById<View>(R.id.delete).performClick()
        waitFor { photo.photos.isEmpty() && photo.findViewById<View>(R.id.progress).visibility == View.GONE }
        // After deletion the server lists no photos in that album.
        assertTrue(api.getSurveyPhotos(album).execute().body()!!.results.isEmpty())

        val video = card<VideoQuestionCard>()
        waitFor { video.findViewById<View>(R.id.progress).visibility == View.GONE }
        video.findViewById<View>(R.id.uploadVideoButton).performClick()
        pick("keynote.mp4")
        waitFor { video.findViewById<View>(R.id.deleteImageView).visibility == View.VISIBLE }
        video.findViewById<View>(R.id.deleteImageView).performClick()
        waitFor { video.findViewById<View>(R.id.uploadVideoButton).visibility == View.VISIBLE }
        // Clearing both media answers removes their kept rows.
        assertTrue(storedAnswers().none { it.questionUUID == "q10" || it.questionUUID == "q11" })
    }

    @Test
    fun anAssessmentShowsTheScoreOfTheSentAnswersAndTheirAnswerKey() {
        // Turns the survey into an assessment that shows its score and answer key, with points
        // only on questions 2 and 4 of the list.
        start { survey ->
            survey.getJSONObject("data").put("is_assessment", true).put("show_answer_key", true)
                .put("show_total_score", true).put("questions_have_points", true)
            val questions = survey.getJSONObject("data").getJSONArray("questions")
            questions.getJSONObject(2).put("point_value", 2)
            questions.getJSONObject(4).put("point_value", 1)
            // Choice 32 is right for q3 and choice 51 is right for q5.
            survey.put("answer_key", JSONArray("""[{"question_uuid": "q3", "multi_choice_answer_ids": ["32"]},
                {"question_uuid": "q5", "multi_choice_answer_ids": ["51"]}]"""))
        }
        openSurvey()
        waitFor { list.adapter?.itemCount == 12 }
        type(card<FreeResponseQuestionCard>(), "The talks")
        card<SingleSelectionQuestionCard>().find("Day 2").performClick()
        // Position 2 is choice 52, which does not match the key's 51.
        card<DropdownQuestionCard>().all<Spinner>().first().let { it.adapter.getDropDownView(2, null, it).performClick() }
        type(card<EmailQuestionCard>(), "ada@example.com")
        screen.findViewById<View>(R.id.submitButton).performClick()
        val submitted = screen.findViewById<View>(R.id.submittedCard)
        waitFor { submitted.visibility == View.VISIBLE }
        // Day 2 is right (2 points), social media is not (1 point).
        assertTrue(submitted.all<TextView>().any { it.text.toString() == "You scored 2 of 3 points (67%)." })
        submitted.find(context.getString(R.string.SURVEY_VIEW_ANSWER_KEY)).performClick()
        waitFor { list.visibility == View.VISIBLE }
        // When the answer key is shown, the submit button's text shows the score as 2/3.
        assertEquals("2/3", screen.findViewById<TextView>(R.id.submitButtonText).text.toString())
    }

    @Test
    fun theSurveyIsFetchedAgainWhenTheScreenIsRecreated() {
        openSurvey()
        waitFor { list.adapter?.itemCount == 12 }
        // As on a rotation: the fragment comes back from its saved state in a new screen.
        screen = shown.recreate().get()
        waitFor { list.adapter?.itemCount == 12 }
    }

    @Test
    fun clearingAnAnswerKeepsTheSameSurveysAnswerForAnotherObject() {
        // An answer to the same survey and question, but for object 102 instead of 101.
        GuidebookDatabase(context).newAppSession().surveyAnswerDao.insert(SurveyAnswer(null, 7, 1, "q1", "free-response", "guide", 102, "The venue"))
        openSurvey()
        waitFor { list.adapter?.itemCount == 12 }
        type(card<FreeResponseQuestionCard>(), "The talks")
        // Emptying the text clears the q1 answer for guide 101.
        type(card<FreeResponseQuestionCard>(), "")
        // Only the object 102 row is left, so clearing did not touch the other object's answer.
        assertEquals(listOf(102), storedAnswers().map { it.objectId })
    }

    @Test
    fun aKeptChoiceAnswerWithNoChoicesLeftStillLoadsTheSurvey() {
        // A kept multiple-choice answer with an empty string, so there are no choice ids in it.
        GuidebookDatabase(context).newAppSession().surveyAnswerDao.insert(SurveyAnswer(null, 7, 1, "q4", "multiple-choice", "guide", 101, ""))
        openSurvey()
        waitFor { list.adapter?.itemCount == 12 }
    }

    @Test
    fun aDayPastTheEndOfTheNewlyChosenMonthIsNotSavedAsADateInTheNextMonth() {
        openSurvey()
        waitFor { list.adapter?.itemCount == 12 }
        val date = card<DateQuestionCard>()
        // Day 31, then 2030, then February.
        listOf(R.id.dropdownSpinnerDayType1 to 31, R.id.dropdownSpinnerYear2 to 131, R.id.dropdownSpinnerMonth to 2).forEach { (id, position) ->
            date.findViewById<Spinner>(id).let { it.adapter.getDropDownView(position, null, it).performClick() }
        }
        // Day 31 is cut to 28 when February 2030 is chosen, and does not roll over into March.
        assertEquals("02/28/2030", storedAnswers().single { it.questionUUID == "q8" }.answer)
    }
}
