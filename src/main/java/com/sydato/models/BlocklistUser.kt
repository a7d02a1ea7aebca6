/*
 * Gson- and Java-serializable model of a blocklist entry: the entry id, the blocked user wrapper
 * and the requesting user's id.
 */
package com.sydato.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BlocklistUser(@SerializedName("id") val blacklistId:Int, @SerializedName("user") val user: User,
                    @SerializedName("requestor") val requestorId: Int): Serializable {
    /**
     * Each constant carries its lowercase wire string in the type property.
     */
    enum class Type(val type: String) {
        BANNED( "banned"),
        BLOCKED("blocked")
    }

    class User(@SerializedName("id") val userId: Int): Serializable
}
