/*
 * Each subclass is one destination. The kotlinx @Serializable annotation lets type-safe navigation
 * encode a route's properties as its arguments, while java.io.Serializable lets a route travel in
 * an Intent or a Bundle. Data objects are destinations without arguments. Data classes give each
 * argument a default where the screen can open without it; SSOLogin and MagicLink must always be
 * given theirs.
 */
package com.sydato.android.auth.view

import kotlinx.serialization.Serializable

/**
 * The screens of the sign-in flow in AuthActivity's navigation graph, each with the arguments its
 * screen reads. A route is also what the follow-up steps of a sign-in are made of, and the start
 * destination passed to AuthActivity in its intent, so it is Serializable both ways.
 */
@Serializable
sealed class AuthRoute : java.io.Serializable {

    /** The choice between logging in, signing up and the space's SSO login. */
    @Serializable
    data object AuthLanding : AuthRoute()

    /** Email and password; an invite's email fills the field in. */
    @Serializable
    data class Login(
        val inviteEmail: String? = null,
        val analyticsContext: String? = null,
    ) : AuthRoute()

    /**
     * Takes no arguments; the landing screen navigates here when its sign-up event arrives.
     */
    @Serializable
    data object SignUp : AuthRoute()

    /** Asks for a reset link for the email given (the one typed on the login screen). */
    @Serializable
    data class ResetPassword(val email: String? = null) : AuthRoute()

    /** The space's single sign-on page. */
    @Serializable
    data class SSOLogin(val ssoUrl: String) : AuthRoute()

    /** The request for a magic link to the address given, leading back to an invite-only guide. */
    @Serializable
    data class SendMagicLinkEmail(val email: String? = null, val guideId: Int? = null) : AuthRoute()

    /** A magic link's token, to be exchanged for a session. */
    @Serializable
    data class MagicLink(val token: String) : AuthRoute()

    /**
     * The profile still missing after sign-in (names, photo, company, position), and a new
     * password when the account must change it.
     */
    @Serializable
    data class CompleteProfile(
        val isPasswordChangeNeeded: Boolean = false,
        val firstName: String? = null,
        val lastName: String? = null,
        val avatarUrl: String? = null,
        val isViaInvite: Boolean = false,
        val company: String? = null,
        val position: String? = null,
    ) : AuthRoute()

    /** The second factor, verified in the server's web page. */
    @Serializable
    data object Login2FA : AuthRoute()

    /** Accepting the end-user licence agreement. */
    @Serializable
    data object Eula : AuthRoute()

    /**
     * Carries nothing. The change-password screen reads the route and follow-up steps it hands on
     * from its own view model's status.
     */
    @Serializable
    data object ChangePassword : AuthRoute()
}
