package com.sydato.android.feature.todo

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.android.feature.GuideModuleTestRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The to-do list (module task): an item is added through the dialog, checked off, and cleared
 * with the completed items; a title-less item is refused.
 */
@RunWith(RobolectricTestRunner::class)
class TodoTest {

    @get:Rule
    val rule = GuideModuleTestRule()

    /**
     * The dialog fragment appears only after the menu click has been handled, so the helper waits
     * for the "TAG_DIALOG" tag before casting; a fragment of another class under that tag would
     * fail the cast.
     */
    private fun addTodo(activity: TodoActivity, title: String) {
        shadowOf(activity).clickMenuItem(R.id.add_new_todo)
        rule.waitFor { activity.supportFragmentManager.findFragmentByTag("TAG_DIALOG") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("TAG_DIALOG") as TodoDialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.todo_title)!!.setText(title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun anItemIsAddedCheckedAndCleared() {
        val activity = Robolectric.buildActivity(TodoActivity::class.java, rule.intent("task")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        rule.waitFor { activity.findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }

        addTodo(activity, "Visit the sponsor hall")
        rule.waitFor { list.visibility == View.VISIBLE && list.childCount == 1 }
        // Robolectric does not lay the RecyclerView out on its own, so measuring and laying it out
        // in a 1000 by 1000 box gives it the row that getChildAt(0) reads.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = list.getChildAt(0)
        assertEquals("Visit the sponsor hall", row.findViewById<android.widget.TextView>(R.id.todoTitle).text.toString())

        row.findViewById<View>(R.id.radioButton).performClick()
        // The row may be rebound after the click, so the child is looked up again on each poll and
        // compared by its content description instead of being held from before.
        rule.waitFor { list.getChildAt(0)?.findViewById<View>(R.id.radioButton)?.contentDescription == activity.getString(R.string.TODO_COMPLETED) }

        shadowOf(activity).clickMenuItem(R.id.clear_completed_todo)
        rule.waitFor { activity.findViewById<View>(R.id.emptyState).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun anItemWithoutATitleIsRefused() {
        val activity = Robolectric.buildActivity(TodoActivity::class.java, rule.intent("task")).setup().get()
        // Two spaces rather than an empty title, so the refusal must also cover text that is only
        // blank.
        addTodo(activity, "  ")
        rule.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.TODO_CAN_NOT_BE_NULL), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyState).visibility)
    }
}
