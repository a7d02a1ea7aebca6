/*
 * Gson deserializer that builds a CreateUserResponse from one JSON object. It parses the whole
 * object as the User, then reads an optional top-level "jwt" string beside it.
 */
package com.sydato.android.registration.create_user

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.sydato.models.User
import java.lang.reflect.Type

class CreateUserResponseAdapter : JsonDeserializer<CreateUserResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CreateUserResponse {
        val jsonObject = json.asJsonObject
        // The user fields are read from the top-level object itself, not from a nested key.
        val user: User = context.deserialize(jsonObject, User::class.java)
        var jwt: String? = null
        try {
            // A missing key gives null through ?.; a JSON null, object or array throws instead,
            // and the catch leaves jwt null.
            jwt = jsonObject.getAsJsonPrimitive("jwt")?.asString
        } catch (e: RuntimeException) {
            // ignored
        }
        return CreateUserResponse(
            user = user,
            jwt = jwt
        )
    }
}
