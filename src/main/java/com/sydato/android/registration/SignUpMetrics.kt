/*
 * Turns sign-up and login steps into analytics events sent through Metrics. The five step methods
 * share track, which adds the flow's value as the flow property. The login and magic link events
 * build their own properties and leave out any that are given as null.
 */
package com.sydato.android.registration

import com.sydato.analytics.Metrics
import com.sydato.analytics.TrackerEventBuilder

/**
 * Tracks the steps of signing up and logging in: which flow a user started (a new account by
 * email, an existing account, an invite), what was submitted and how it ended.
 */
class SignUpMetrics(private val metrics: Metrics) {

    /**
     * The events carry the value, not the enum name.
     */
    enum class SignUpFlow(val value: String) {
        EMAIL("email"),
        EXISTING_ACCOUNT("existing_account"),
        INVITE("invite"),
    }

    fun onFlowInitiated(flowType: SignUpFlow) {
        track(EVENT_FLOW_INITIATED, flowType)
    }

    fun onCredentialsSubmitted(flowType: SignUpFlow) {
        track(EVENT_CREDENTIALS_SUBMITTED, flowType)
    }

    fun onProfileSubmitted(flowType: SignUpFlow) {
        track(EVENT_PROFILE_SUBMITTED, flowType)
    }

    fun onSignUpCompleteProfileCompleted(flowType: SignUpFlow) {
        track(EVENT_COMPLETE_PROFILE_COMPLETED, flowType)
    }

    fun onUserLoggedIn(flowType: SignUpFlow) {
        track(EVENT_USER_LOGGED_IN, flowType)
    }

    /**
     * The context names where the login was asked for (e.g. "login_required"); it is left out
     * when unknown.
     */
    fun onLoginSucceeded(analyticsContext: String?) {
        // The event is still sent without a context, just with no context property.
        val builder = TrackerEventBuilder().setEvent(EVENT_LOGIN_SUCCEEDED)
        analyticsContext?.let { builder.addProperty(PROPERTY_CONTEXT, it) }
        metrics.trackEvent(builder.build())
    }

    /**
     * user_id is always sent; legacy_user_id and gburl are sent only when given.
     */
    fun onMagicLinkUsed(userId: Int, legacyUserId: String?, gbUrl: String?) {
        val builder = TrackerEventBuilder()
            .setEvent(EVENT_MAGIC_LINK_USED)
            .addProperty(PROPERTY_USER_ID, userId)
        legacyUserId?.let { builder.addProperty(PROPERTY_LEGACY_USER_ID, it) }
        gbUrl?.let { builder.addProperty(PROPERTY_GBURL, it) }
        metrics.trackEvent(builder.build())
    }

    /**
     * For example, onCredentialsSubmitted(EMAIL) sends SignUpCredentialsSubmitted with flow
     * "email".
     */
    private fun track(event: String, flowType: SignUpFlow) {
        metrics.trackEvent(
            TrackerEventBuilder()
                .setEvent(event)
                .addProperty(PROPERTY_FLOW, flowType.value)
                .build()
        )
    }

    /**
     * These strings are the event names and property keys that are sent, so renaming one changes
     * what the analytics side receives.
     */
    companion object {
        const val EVENT_FLOW_INITIATED = "SignUpFlowInitiated"
        const val EVENT_CREDENTIALS_SUBMITTED = "SignUpCredentialsSubmitted"
        const val EVENT_PROFILE_SUBMITTED = "SignUpProfileSubmitted"
        const val EVENT_COMPLETE_PROFILE_COMPLETED = "SignUpCompleteProfileCompleted"
        const val EVENT_USER_LOGGED_IN = "SignUpUserLoggedIn"
        const val EVENT_LOGIN_SUCCEEDED = "LoginSucceeded"
        const val EVENT_MAGIC_LINK_USED = "MagicLinkUsed"
        const val PROPERTY_FLOW = "flow"
        const val PROPERTY_CONTEXT = "context"
        const val PROPERTY_USER_ID = "user_id"
        const val PROPERTY_LEGACY_USER_ID = "legacy_user_id"
        const val PROPERTY_GBURL = "gburl"
    }
}
