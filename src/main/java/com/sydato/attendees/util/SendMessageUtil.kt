package com.sydato.attendees.util

import android.content.Context

import com.sydato.util.router.UriLauncher

class SendMessageUtil {

  companion object {
    fun sendMessage(userId: Int, guideId: Long, context: Context) {
      var url = "gb://chat/?user=$userId"

      // A guideId of zero or less omits guideId and uses the notification-centre context; for
      // example, guideId 5 gives "...&chatContext=guide_profile_view&guideId=5".
      url = if (guideId > 0) {
        val withContext = "$url&chatContext=guide_profile_view"
        withContext + "&guideId=" + guideId
      } else {
        url + "&chatContext=notification_center_connections"
      }

      UriLauncher.launch(url, context)
    }
  }
}
