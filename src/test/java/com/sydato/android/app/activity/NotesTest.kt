/*
 * Exercises the notes screens with the guide module rule. One test writes a note from the empty
 * list, edits it from its row and checks the share chooser's subject and text. The other checks
 * that back in the editor is held while unsaved text is present and accepted once the text is
 * cleared. Each intent the list starts is taken from its shadow and built as a new activity by
 * hand, and the list is paused and resumed to load the notes again.
 */
package com.sydato.android.app.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.feature.GuideModuleTestRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Notes (module notes): a note is written from the list, edited from its row, and all notes are
 * shared; leaving the editor with changes asks first.
 */
@RunWith(RobolectricTestRunner::class)
class NotesTest {

    @get:Rule
    val rule = GuideModuleTestRule()

    private fun write(intent: Intent, text: String) {
        // setup carries the editor through create, start and resume. Saving from its menu must
        // then finish it.
        val editor = Robolectric.buildActivity(EditDetailsNoteActivity::class.java, intent).setup().get()
        editor.findViewById<EditText>(R.id.editText).setText(text)
        shadowOf(editor).clickMenuItem(R.id.save_note)
        assertTrue(editor.isFinishing)
    }

    private fun rows(controller: ActivityController<NotesActivity>): ListView {
        val list = controller.get().findViewById<ListView>(R.id.notes_list)
        // The rows are read only after the loading view is gone. measure and layout then create
        // the ListView's child views, which getChildAt needs.
        rule.waitFor { controller.get().findViewById<View>(R.id.notes_loading).visibility == View.GONE }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        return list
    }

    @Test
    fun aNoteIsWrittenEditedAndShared() {
        val controller = Robolectric.buildActivity(NotesActivity::class.java, rule.intent("notes")).setup()
        val activity = controller.get()
        rows(controller)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.notes_empty).visibility)

        shadowOf(activity).clickMenuItem(R.id.add_new_note)
        write(shadowOf(activity).nextStartedActivity, "Bring business cards")
        // Pausing and resuming the list makes it load the notes again, including the one just
        // saved.
        controller.pause().resume()
        var list = rows(controller)
        assertEquals(1, list.adapter.count)
        // A note's row shows the NOTE string as its title and the note's text in its second line.
        assertEquals(activity.getString(R.string.NOTE), list.getChildAt(0).findViewById<TextView>(android.R.id.text1).text.toString())

        shadowOf(list).performItemClick(0)
        val edit = shadowOf(activity).nextStartedActivity
        val editor = Robolectric.buildActivity(EditDetailsNoteActivity::class.java, edit).setup().get()
        assertEquals("Bring business cards", editor.findViewById<EditText>(R.id.editText).text.toString())
        write(edit, "Bring business cards and a charger")
        controller.pause().resume()
        list = rows(controller)
        assertEquals(1, list.adapter.count)
        assertEquals("Bring business cards and a charger", list.getChildAt(0).findViewById<TextView>(android.R.id.text2).text.toString())

        shadowOf(activity).clickMenuItem(R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        // The share goes through a chooser, and the actual send intent is in the chooser's
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.NOTES_SHARE_SUBJECT, "Tech Conference 2030"), share.getStringExtra(Intent.EXTRA_SUBJECT))
        // The shared text joins the row title and the note's text with a newline.
        assertEquals("Note\nBring business cards and a charger", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun leavingWithChangesAsksFirst() {
        // As a session's details open its note.
        val host = Robolectric.buildActivity(NotesActivity::class.java, rule.intent("notes")).setup().get()
        EditDetailsNoteActivity.start(host, NoteType.EVENT, "5001", 101)
        // The editor is built from the intent that start queued on host's shadow.
        val editor = Robolectric.buildActivity(EditDetailsNoteActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        editor.findViewById<EditText>(R.id.editText).setText("Unsaved")
        editor.onBackPressedDispatcher.onBackPressed()
        // While unsaved text is present, back leaves the editor open; emptying the text lets the
        // next back finish it.
        assertTrue(!editor.isFinishing)
        editor.findViewById<EditText>(R.id.editText).setText("")
        editor.onBackPressedDispatcher.onBackPressed()
        assertTrue(editor.isFinishing)
    }
}
