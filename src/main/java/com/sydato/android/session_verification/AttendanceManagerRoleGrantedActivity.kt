/*
 * Shows a one-screen notice that the user has been made an attendance manager. start packs the
 * user's first name and the guide's name as extras. onCreate reads them back and picks a personal
 * title and a guide-specific message when each is present. When an extra is missing or empty, it
 * falls back to the generic text. The done button only finishes the activity.
 */
package com.sydato.android.session_verification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide

/**
 * Tells a user that they have become an attendance manager: in the guide named (if any) they can
 * now check attendees in to sessions and see the attendance records. "Got it" closes it.
 */
class AttendanceManagerRoleGrantedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_attendance_manager_role_granted)
        val firstName = intent.getStringExtra(EXTRA_FIRST_NAME)
        val guideName = intent.getStringExtra(EXTRA_GUIDE_NAME)
        // A null or empty first name selects the title without a name argument.
        findViewById<TextView>(R.id.title).text = if (firstName.isNullOrEmpty()) {
            getString(R.string.ATTENDANCE_MANAGER_ROLE_GRANTED_TITLE)
        } else {
            getString(R.string.ATTENDANCE_MANAGER_ROLE_GRANTED_TITLE_NAME, firstName)
        }
        // The same choice is made for the message, based on the guide name.
        findViewById<TextView>(R.id.message).text = if (guideName.isNullOrEmpty()) {
            getString(R.string.ATTENDANCE_MANAGER_ROLE_GRANTED_MESSAGE)
        } else {
            getString(R.string.ATTENDANCE_MANAGER_ROLE_GRANTED_MESSAGE_GUIDE, guideName)
        }
        findViewById<Button>(R.id.done).setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_FIRST_NAME = "first_name"
        private const val EXTRA_GUIDE_NAME = "guide_name"

        /** The user who was granted the role and the guide it is held in; either may be unknown. */
        @JvmStatic
        fun start(context: Context, user: User?, guide: Guide?) {
            // A null user or guide puts a null extra, which getStringExtra returns as null, so the
            // generic texts are shown.
            context.startActivity(Intent(context, AttendanceManagerRoleGrantedActivity::class.java)
                .putExtra(EXTRA_FIRST_NAME, user?.firstName)
                .putExtra(EXTRA_GUIDE_NAME, guide?.name))
        }
    }
}
