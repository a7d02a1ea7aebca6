/*
 * Lets the user edit one note, keyed by a note type and an id, for the guide that GuideActivity
 * resolves from the extras that start() sets. onCreate loads the note or creates a new one, and
 * fills the editor. The options menu saves or deletes through NotesHelper. Back and the up arrow
 * both go through one back callback, which compares the editor's text with the stored content
 * before it closes.
 */
package com.sydato.android.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.databinding.ActivityEditNoteBinding
import com.sydato.android.view.adapter.NotesAdapter
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.GuideActivity
import com.sydato.persistence.Note
import com.sydato.persistence.NotesHelper

/**
 * Writes a note of a session, a point of interest or the user's own: an existing note opens with
 * its text. Save keeps the text, delete removes it, and leaving
 * with unsaved changes asks first.
 */
class EditDetailsNoteActivity : GuideActivity() {

    /**
     * The view binding, the helper and the note are set in onCreate and read by the menu, the back
     * check and saving, so none of these may run before onCreate has completed.
     */
    private lateinit var binding: ActivityEditNoteBinding
    private lateinit var notesHelper: NotesHelper
    private lateinit var note: Note

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class's onCreate has already finished the activity, nothing else is set
        // up, and the lateinit fields stay unset.
        if (isFinishing) return

        binding = ActivityEditNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val type = NoteType.getFromKey(intent.getStringExtra(EXTRA_TYPE) ?: "")
        // The id extra is required: `!!` throws a NullPointerException when it is absent. start()
        // always sets it.
        val id = intent.getStringExtra(EXTRA_ID)!!
        notesHelper = NotesHelper(this)
        // An existing note of this type and id is reused; otherwise a new note is made for the
        // current guide, so the note field is never null after this line.
        note = notesHelper.getNote(type.value, id) ?: notesHelper.createNote(type.value, id, guide.guideId)

        title = NotesAdapter.getNoteTitle(this, guide.getDatabase(this), note)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The note's text is loaded only on first creation; after the activity is recreated, the
        // edit field keeps its own restored text, so unsaved typing is not overwritten.
        if (savedInstanceState == null) {
            binding.editText.setText(note.content)
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null content counts as empty, so a new note that was left blank closes without
                // asking.
                if (text() == (note.content ?: "")) {
                    finish()
                } else {
                    AlertDialog.Builder(this@EditDetailsNoteActivity)
                        .setMessage(R.string.NOTE_DISCARD_CHANGES)
                        .setPositiveButton(R.string.NOTE_DISCARD) { _, _ -> finish() }
                        .setNegativeButton(R.string.CANCEL, null)
                        .show()
                }
            }
        })
    }

    /**
     * The editor's text, or an empty string when it has none, so the back check and saving always
     * get a non-null string.
     */
    private fun text() = binding.editText.text?.toString() ?: ""

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.save_note, Menu.NONE, R.string.SAVE)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Delete is offered only when the note has a rowId; save is always shown.
        if (note.rowId != null) {
            menu.add(Menu.NONE, R.id.delete_note, Menu.NONE, R.string.DELETE)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save_note -> {
                // The editor's text is copied into the note before update, then the screen closes
                // without the discard check.
                note.content = text()
                notesHelper.update(note)
                finish()
            }

            R.id.delete_note -> {
                notesHelper.delete(note)
                finish()
            }

            // Up is sent through the back dispatcher, so it asks about unsaved changes just as the
            // back key does.
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        private const val EXTRA_TYPE = "note_type"
        private const val EXTRA_ID = "note_id"

        @JvmStatic
        fun start(activity: Activity, type: NoteType, id: String, guideId: Int) {
            val intent = Intent(activity, EditDetailsNoteActivity::class.java)
                .putExtra(EXTRA_TYPE, type.key)
                .putExtra(EXTRA_ID, id)
            GuideParams(guideId).setAsExtras(intent)
            activity.startActivity(intent)
        }
    }
}
