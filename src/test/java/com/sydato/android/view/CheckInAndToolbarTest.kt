/*
 * Renders the check-in result dialog and the Compose toolbar login button in Robolectric
 * activities and inspects what they show. showResult resolves the state's message and description
 * resources as a caller of CheckInResultDialogFragment would. It shows the dialog in a host
 * activity that carries a Hilt activity component, idles the main looper so the fragment's view
 * exists, and binds the view binding to that view. The session-state test walks every
 * CheckInToSessionResponse state through the prompt mapping. The toolbar tests read the merged
 * semantics tree of a ComposeView and fire its click actions directly, without touch events.
 */
package com.sydato.android.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.sydato.android.databinding.FragmentCheckInResultDialogBinding
import com.sydato.android.domain.ToolbarCurrentUserUiState
import com.sydato.android.domain.ToolbarLoginButtonUiState
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.view.compose.ToolbarLoginButton
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The check-in result dialog shows the outcome that the server's verification state calls for, and
 * the toolbar's login button tells a signed-out user from a signed-in one.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInAndToolbarTest {

    /** A screen with the app's activity component, as an @AndroidEntryPoint activity has. */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * Fragments that Hilt injects look up their component through the host activity;
         * delegating generatedComponent to an ActivityComponentManager built on this activity lets
         * the dialog fragment attach here.
         */
        private val components = ActivityComponentManager(this)
        override fun generatedComponent(): Any = components.generatedComponent()
    }

    private fun showResult(state: String, prompt: String): FragmentCheckInResultDialogBinding {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val message = activity.getString(CheckInToGuideResponse.getResIdForState(state))
        // States with no description resource give null, and the dialog then shows the message in
        // the description slot, as the auto-verified test checks; description strings take the
        // attendee's first name as their format argument.
        val description = CheckInToGuideResponse.getDescResIdForState(state)?.let { activity.getString(it, "Ada") }
        val dialog = CheckInResultDialogFragment.newInstance(null, "Ada", message, description, prompt, "ada@example.com")
        dialog.show(activity.supportFragmentManager, CheckInResultDialogFragment.TAG)
        // DialogFragment.show commits its transaction asynchronously, so the main looper has to
        // run before requireView returns a view.
        shadowOf(Looper.getMainLooper()).idle()
        return FragmentCheckInResultDialogBinding.bind(dialog.requireView())
    }

    @Test
    fun anAlreadyVerifiedAttendeeIsOfferedToDeleteTheRecord() {
        val state = CheckInToGuideResponse.State.ALREADY_VERIFIED.name
        val binding = showResult(state, CheckInToGuideResponse.getPromptForState(state).name)

        assertEquals("Already verified", binding.title.text.toString())
        assertEquals("Ada's attendance was already verified.", binding.desc.text.toString())
        assertEquals(View.VISIBLE, binding.prompt.visibility)
        // The prompt shows its danger button (the first child) with the delete action.
        val danger = binding.prompt.getChildAt(0) as TextView
        assertEquals(View.VISIBLE, danger.visibility)
        assertEquals("Delete record", danger.text.toString())
    }

    @Test
    fun anAutoVerifiedCheckInGreetsTheAttendeeWithoutAPrompt() {
        val state = CheckInToGuideResponse.State.AUTO_VERIFIED.name
        val binding = showResult(state, CheckInToGuideResponse.getPromptForState(state).name)

        // No description: the message moves to the description and the title greets the attendee.
        assertEquals("That's you, Ada!", binding.title.text.toString())
        assertEquals("Attendance verified", binding.desc.text.toString())
        assertEquals(View.GONE, binding.prompt.visibility)
    }

    @Test
    fun anyUnverifiedSessionStateLetsTheScannerVerifyAnyway() {
        // Every enum value is walked, so any state outside the two named ones must map to
        // VERIFY_ANYWAY; the state's name is the assertion message and names the state that fails.
        for (state in CheckInToSessionResponse.State.values()) {
            val expected = when (state) {
                CheckInToSessionResponse.State.AUTO_VERIFIED -> "NONE"
                CheckInToSessionResponse.State.ALREADY_VERIFIED -> "DELETE_RECORD"
                else -> "VERIFY_ANYWAY"
            }
            assertEquals(state.name, expected, CheckInToSessionResponse.getPromptForState(state.name).name)
        }
    }

    /**
     * A fresh ComponentActivity per call renders each state alone; the ComposeView's first child
     * is the Compose root, and its semantics owner lists nodes with children merged into their
     * clickable parents.
     */
    private fun toolbarNodes(state: ToolbarLoginButtonUiState) =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().let { activity ->
            val view = ComposeView(activity).apply { setContent { ToolbarLoginButton(state) } }
            activity.setContentView(view)
            shadowOf(Looper.getMainLooper()).idle()
            (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }

    @Test
    fun aSignedOutUserGetsTheLogInButtonAndASignedInOneTheirAvatar() {
        var clicks = 0
        val signedOut = toolbarNodes(ToolbarLoginButtonUiState(null) { clicks++ })
        // The signed-out button is found by its content description, and invoking its OnClick
        // action runs the state's callback, so clicks becomes 1.
        val logIn = signedOut.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Log in") }
        logIn.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)

        val signedIn = toolbarNodes(
            ToolbarLoginButtonUiState(ToolbarCurrentUserUiState("Ada", null, "3")) { clicks++ }
        )
        // No log-in icon; the avatar (the first name's initial while there is no picture) with
        // the unread count in its badge, and a tap on it goes to the user's profile callback.
        assertTrue(signedIn.none { it.config.getOrNull(SemanticsProperties.ContentDescription) != null })
        // The texts of all nodes are flattened, since merging can gather the initial and the badge
        // count into one node's list; the list itself is the failure message.
        val texts = signedIn.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }.flatten().map { it.text }
        assertTrue(texts.toString(), "A" in texts && "3" in texts)
        // single() also requires exactly one clickable node, so the avatar and its badge form one
        // tap target; clicks reaching 2 shows the tap ran the state's callback.
        signedIn.single { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(2, clicks)
    }
}
