/*
 * Maps launch requests to ScheduleActivity, passing that class to NewIntentFactory and returning
 * it from getActivityClass whatever the context.
 */
package com.sydato.android.schedule

import android.app.Activity
import android.content.Context
import com.sydato.android.controller.urilauncher.NewIntentFactory

class ScheduleIntentFactory : NewIntentFactory(ScheduleActivity::class.java) {
    override fun getActivityClass(context: Context): Class<out Activity?> {
        return ScheduleActivity::class.java
    }
}
