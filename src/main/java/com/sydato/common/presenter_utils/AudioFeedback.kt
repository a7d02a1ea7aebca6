/*
 * Hides a single sound behind play, so callers need not know how it is made.
 */
package com.sydato.common.presenter_utils

/**
 * A sound played to confirm or reject a user action.
 */
interface AudioFeedback {
    fun play()
}
