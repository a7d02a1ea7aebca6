package com.sydato.attendees.util

import android.content.Context

import com.sydato.util.router.UriLauncher

class MeetingInviteUtil {

  companion object {
    fun inviteToMeet(context: Context, guideId: Int, userId: Int) {
      val url = "gb://meeting/?user=$userId&guideId=$guideId"
      UriLauncher.launch(url, context)
    }
  }
}
