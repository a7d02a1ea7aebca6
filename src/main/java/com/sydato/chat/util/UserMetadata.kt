/*
 * Parses member attribute JSON into an id, names and an avatar, and tests whether a JSON object
 * has the shape of user attributes.
 */
package com.sydato.chat.util

import org.json.JSONObject

/**
 * Who a chat member is, read from the member's (or user's) JSON attributes:
 * {"id": 12, "first_name": "Ada", "last_name": "Lovelace", "avatar": "https://..."}.
 */
class UserMetadata(json: JSONObject) {

    /**
     * A missing or non-numeric id gives -1.
     */
    val id: Int = json.optInt(ID, -1)
    /**
     * optString alone would return a string even for a missing key or a JSON null, so the has and
     * isNull checks turn those cases into null.
     */
    val firstName: String? = json.optString(FIRST_NAME).takeIf { json.has(FIRST_NAME) && !json.isNull(FIRST_NAME) }
    val lastName: String? = json.optString(LAST_NAME).takeIf { json.has(LAST_NAME) && !json.isNull(LAST_NAME) }
    val avatar: String? = json.optString(AVATAR).takeIf { json.has(AVATAR) && !json.isNull(AVATAR) }

    companion object {
        private const val ID = "id"
        private const val FIRST_NAME = "first_name"
        private const val LAST_NAME = "last_name"
        private const val AVATAR = "avatar"

        /**
         * Whether the attributes describe a user: they hold the user's id and name.
         */
        @JvmStatic
        fun matches(json: JSONObject): Boolean = json.has(ID) && json.has(FIRST_NAME) && json.has(LAST_NAME)
    }
}
