/*
 * Decides when to ask a logged-in user for an app review, using counters kept in the persister.
 * Both public session hooks go through logAction, which counts added sessions and asks
 * shouldRequestReview. On a yes, it starts the review dialog and records the attempt's count, time
 * and metric. At most two prompts are made: one after enough session adds and one more than a day
 * later. initialize must run before get.
 */
package com.sydato.android.appReview.persistence

import android.content.Context
import com.sydato.android.appReview.AppReviewDialog
import com.sydato.experiments.ExperimentsCacheManager
import com.sydato.experiments.appReview.ReviewSolicitationMetrics
import com.sydato.persistence.BaseSessionState
import com.sydato.util.DateProvider
import java.util.concurrent.TimeUnit

class AppReviewRequestManager(private val dateProvider: DateProvider, private val persister: AppReviewPersister) {
    companion object {
        /**
         * Calling get before initialize throws, since this lateinit is still unset.
         */
        private lateinit var instance: AppReviewRequestManager
        @JvmStatic
        fun initialize(dateProvider: DateProvider, persister: AppReviewPersister) {
            instance = AppReviewRequestManager(dateProvider, persister)
        }

        @JvmStatic
        fun get(): AppReviewRequestManager {
            return instance
        }

        const val sessionAddLimit = 3
        const val requestAttemptLimit = 2
    }

    enum class Values(val key: String) {
        SESSION_ADDS("sessionAdds"),
        ATTEMPT_COUNT("attemptCount"),
        ATTEMPT_TIMESTAMP("attemptTimestamp"),
        NEVER_SHOW_AGAIN("neverShowAgain")
    }

    enum class Action {
        SESSION_ADDED,
        SESSION_DURATION_REACHED
    }

    private val metrics = ReviewSolicitationMetrics()

    /**
     * Only an added session raises the counter. A reached duration just re-checks, which is how
     * the timed second prompt can fire without new adds.
     */
    private fun logAction(context: Context, action: Action) {
        if (action == Action.SESSION_ADDED) {
            persister.incrementInt(Values.SESSION_ADDS.key)
        }

        if (shouldRequestReview()) {
            AppReviewDialog.start(context)
            logReviewRequested()
        }
    }

    private fun logReviewRequested() {
        persister.incrementInt(Values.ATTEMPT_COUNT.key)
        persister.putLong(Values.ATTEMPT_TIMESTAMP.key, dateProvider.date.millis)
        // The count is read back after the increment, so the first prompt reports 1.
        metrics.reviewPromptDisplayed(persister.getInt(Values.ATTEMPT_COUNT.key))
    }

    private fun oneDayHasPassed(recordedDate: Long): Boolean {
        // Zero is the persister default for a timestamp that was never written, meaning no prompt
        // has been made yet.
        if (recordedDate == 0L) {
            return false
        }

        val now = dateProvider.date.millis
        val differenceMillis = now - recordedDate
        // toHours truncates, so more than 24 whole hours are needed: 24h59m gives 24 and fails,
        // while 25h passes.
        val diffHours = TimeUnit.MILLISECONDS.toHours(differenceMillis)
        return diffHours > 24
    }

    // First prompt after enough session adds, second (and last) prompt a day after the first
    private fun shouldRequestReview(): Boolean {
        if (!BaseSessionState.getInstance().isUserLoggedIn ||
            !ExperimentsCacheManager.get().isAppReviewEnabled()) {
            return false
        }

        if (persister.getBoolean(Values.NEVER_SHOW_AGAIN.key)) {
            return false
        }

        val sessionAdds = persister.getInt(Values.SESSION_ADDS.key)
        val attemptCount = persister.getInt(Values.ATTEMPT_COUNT.key)
        val attemptTimestamp = persister.getLong(Values.ATTEMPT_TIMESTAMP.key)

        if (attemptCount >= requestAttemptLimit) {
            return false
        }

        // The add count must reach the limit. Once the first prompt raises attemptCount to
        // 1, this check cannot pass again.
        val shouldShowFirst = (attemptCount == 0 && sessionAdds >= sessionAddLimit)
        val shouldShowSecond = (attemptCount == 1 && oneDayHasPassed(attemptTimestamp))
        // The flag is set inside this check, so the second prompt is final even before the attempt
        // count reaches the limit.
        if (shouldShowSecond) {
            persister.putBoolean(Values.NEVER_SHOW_AGAIN.key, true)
        }

        return shouldShowFirst || shouldShowSecond
    }

    /**
     * Each metric call pairs the current attempt count with the rating truncated to a whole star,
     * so 4.5 reports 4.
     */
    fun logFeedbackLinkTapped(rating: Float) {
        metrics.feedbackLinkTapped(persister.getInt(Values.ATTEMPT_COUNT.key), rating.toInt())
    }

    fun logNeverShowAgain() {
        persister.putBoolean(Values.NEVER_SHOW_AGAIN.key, true)
    }

    fun logPromptDismissed(rating: Float) {
        metrics.reviewPromptDismissed(persister.getInt(Values.ATTEMPT_COUNT.key), rating.toInt())
    }

    fun logReviewLinkTapped(rating: Float) {
        metrics.reviewLinkTapped(persister.getInt(Values.ATTEMPT_COUNT.key), rating.toInt())
    }

    fun logSessionAdded(context: Context) {
        logAction(context, Action.SESSION_ADDED)
    }

    fun logSessionDurationReached(context: Context) {
        logAction(context, Action.SESSION_DURATION_REACHED)
    }
}
