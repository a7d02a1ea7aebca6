/*
 * Runs the Compose-based inbox of a guide module under Robolectric and reads the screen through
 * Compose semantics, not through views. composeView finds the ComposeView in the window, and nodes
 * brings it up to date before returning the merged semantics nodes. titles narrows those nodes to
 * the two seeded message titles, so other text on the screen never counts. The test waits for both
 * rows, opens one through its click action, runs the MessageActivity that this starts, hands the
 * result back, and then toggles the unread filter.
 */
package com.sydato.android.feature.inbox

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.sydato.android.R
import com.sydato.android.app.activity.MessageActivity
import com.sydato.android.feature.GuideModuleTestRule
import com.sydato.android.feature.inbox.view.InboxActivity
import com.sydato.persistence.GuidebookDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The guide inbox (module inbox): it lists the messages that the server has for the guide's
 * inbox, a message opens and is then read, and the unread filter leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    @get:Rule
    val rule = GuideModuleTestRule()

    /**
     * This is a depth-first search that returns the first ComposeView in the tree, or null when
     * the tree has none.
     */
    private fun composeView(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        // As Compose's test rule reads the screen: changed state applied, then measured and laid out.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        val view = composeView(activity.window.decorView)!!
        // Measuring with EXACTLY at the view's current width and height, and laying out at its
        // current bounds, lets the nodes reflect the latest composition without changing the size
        // the window gave it.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.EXACTLY))
        view.layout(view.left, view.top, view.right, view.bottom)
        // The first child of the ComposeView is cast to RootForTest to reach its semantics owner.
        // With mergingEnabled, each row's text and click action end up on a single node.
        return (view.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /**
     * The Text property holds a list for each node, which is why the result is flattened.
     * Filtering keeps tree order, so the result lists the titles as they appear on screen.
     */
    private fun titles(activity: Activity) = nodes(activity).mapNotNull { it.config.getOrNull(SemanticsProperties.Text) }
        .flatten().map { it.text }.filter { it == "Welcome to Tech Conference 2030" || it == "Keynote moved to Hall A" }

    @Test
    fun theInboxListsTheMessagesAndOneIsReadThenFilteredOut() {
        val activity = Robolectric.buildActivity(InboxActivity::class.java, rule.intent("inbox")).setup().get()
        // The wait is for both rows before the order is asserted, since messages arrive from the
        // server after setup.
        rule.waitFor { titles(activity).size == 2 }
        // The newest first, under the name of the guide's messages menu item.
        assertEquals(listOf("Keynote moved to Hall A", "Welcome to Tech Conference 2030"), titles(activity))
        assertEquals("Announcements", activity.supportActionBar!!.title)

        // single fails if the title appears in more than one merged node. The row's own click
        // action is invoked as a tap would invoke it.
        nodes(activity).single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Keynote moved to Hall A" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The message activity is started for a result, so the test polls until one is recorded.
        rule.waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MessageActivity::class.java.name, opened.intent.component!!.className)
        val message = Robolectric.buildActivity(MessageActivity::class.java, opened.intent).setup().get()
        assertEquals("The opening keynote starts at 9:30 in Hall A.", message.findViewById<TextView>(R.id.text).text.toString())
        // Opening a message sets RESULT_OK and marks the row with id 2 as read in the database.
        assertEquals(Activity.RESULT_OK, shadowOf(message).resultCode)
        assertTrue(GuidebookDatabase(rule.context).newAppSession().messageDao.load(2L).hasRead)
        // The result is fed back to the inbox the way the system would deliver it, so the inbox
        // can pick up the read state.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null)

        // The unread filter is taken to be the first node that has both a click action and a
        // toggleable state.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // After filtering, only the message that is still unread remains.
        rule.waitFor { titles(activity).size == 1 }
        assertEquals(listOf("Welcome to Tech Conference 2030"), titles(activity))
    }
}
