/*
 * Result of the profile create and update calls; jwt may be absent.
 */
package com.sydato.android.registration.create_user

import com.google.gson.annotations.JsonAdapter
import com.sydato.models.User

@JsonAdapter(CreateUserResponseAdapter::class)
data class CreateUserResponse(
    val user: User,
    val jwt: String?
)
