/*
 * Models a conversation participant whose fields are read from a nested "user" object. Callers
 * should check matches() first, because the JSON constructor throws JSONException when "user" or
 * any of the four keys is missing.
 */
package com.sydato.android.rest.model

import org.json.JSONObject

data class ConversationUser(
    val firstName: String,
    val lastName: String,
    val accountId: Long,
    val avatar: String,
) {
    constructor(json: JSONObject) : this(
        getString(json, "first_name"),
        getString(json, "last_name"),
        getLong(json, "id"),
        getString(json, "avatar"),
    )

    companion object {
        fun getString(json: JSONObject, key: String): String {
            return json.getJSONObject("user").getString(key)
        }

        fun getLong(json: JSONObject, key: String): Long {
            return json.getJSONObject("user").getLong(key)
        }

        // Checks only that the keys are present, not their types, so a non-numeric id passes here
        // and then fails in getLong.
        fun matches(json: JSONObject): Boolean {
            if (!json.has("user")) {
                return false
            }

            val user = json.getJSONObject("user")
            return user.has("first_name") &&
                user.has("last_name") &&
                user.has("id") &&
                user.has("avatar")
        }
    }
}
