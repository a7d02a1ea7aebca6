/*
 * Carries a leaderboard's id and guide id between screens through Intent extras and reads it back
 * from a Bundle.
 */
package com.sydato.android.leaderboard

import android.content.Intent
import android.os.Bundle
import com.sydato.module_common.GuideParams
import java.io.Serializable

class Leaderboard(val id: Long, val guideId: Long) : Serializable {
    fun toExtras(intent: Intent) {
        // The whole object goes under KEY, while the guide params and the id as a string are added
        // as separate extras.
        intent.putExtra(KEY, this)
        GuideParams(guideId).setAsExtras(intent)
        intent.putExtra("id", id.toString())
    }

    companion object {
        const val KEY = "KEY_LEADERBOARD"

        /**
         * Returns null for a null bundle or when KEY holds something other than a Leaderboard.
         */
        fun fromBundle(bundle: Bundle?): Leaderboard? {
            var leaderboard: Leaderboard? = null
            if (bundle != null) {
                val leaderboardExtra = bundle.getSerializable(KEY)
                if (leaderboardExtra is Leaderboard) {
                    leaderboard = leaderboardExtra
                }
            }

            return leaderboard
        }
    }
}
