/*
 * Records one-time actions for each guide: keys are stored unchanged, and a key counts as done
 * once any value has been written for it.
 */
package com.sydato.persistence.cache

import android.content.Context

class GuideDoOnceCache(context: Context, guideProductIdentifier: String) :
        GuideSpecificCache<String>(context, DB_NAME, guideProductIdentifier, null) {

    override fun generateKey(key: String) = key

    fun hasDone(key: String): Boolean {
        // Only a null read means not done.
        return read(key) != null
    }

    fun setHasDoneOnce(key: String) {
        write(key)
    }

    companion object {
        private const val DB_NAME: String = "do_once"

        const val MENU_TIP_KEY: String = "menu_tip_key"
        const val TIMEZONE_AWARENESS_KEY: String = "timezone_awareness_key"
    }
}
