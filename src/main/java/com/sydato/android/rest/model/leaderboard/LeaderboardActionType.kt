/*
 * Enumerates the activities that can award leaderboard points; UNKNOWN is the default action type
 * in LeaderboardAction.
 */
package com.sydato.android.rest.model.leaderboard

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
