/*
 * Renders the build_type integer resource into a one-entry resources XML string, read from the
 * context's resources on every build call.
 */
package com.sydato.android.app.activity.settings

import android.content.Context
import com.sydato.android.R

/**
 * The build values of this app as resource XML, for the debug settings' "copy build values".
 */
class SettingsDebugBuildValues(private val context: Context) {

    fun build(): String =
        "<resources>\n" +
            "    <integer name=\"build_type\">${context.resources.getInteger(R.integer.build_type)}</integer>\n" +
            "</resources>\n"
}
