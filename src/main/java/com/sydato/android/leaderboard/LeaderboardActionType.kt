/*
 * Lists the kinds of action that earn leaderboard points; UNKNOWN is LeaderboardAction's default
 * type and gets the generic description in the history rows.
 */
package com.sydato.android.leaderboard

enum class LeaderboardActionType {
    FORM_POINTS,
    LOGIN_POINTS,
    CONNECT_POINTS,
    LIKE_PHOTO_POINTS,
    POST_PHOTO_POINTS,
    ADD_SESSION_POINTS,
    LIKE_SESSION_POINTS,
    POST_SESSION_POINTS,
    COMMENT_PHOTO_POINTS,
    LIKE_INTERACT_POINTS,
    POST_INTERACT_POINTS,
    CHECKIN_SESSION_POINTS,
    COMMENT_SESSION_POINTS,
    COMMENT_INTERACT_POINTS,
    CUSTOM_FORM_POINTS,
    UNKNOWN
}
