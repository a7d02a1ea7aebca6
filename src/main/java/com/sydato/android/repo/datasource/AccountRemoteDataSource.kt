/*
 * Wraps each AccountApi call in handleApi, which runs the synchronous Retrofit execute() inside
 * it; updateCurrentUser declares that result as a NetworkResult. Arguments become OkHttp request
 * bodies through the private helpers at the end: text parts, a Gson-built JSON app-profile body
 * and multipart avatar parts. Helpers that take nullable input return null to leave a part out.
 * updateCurrentUser also reads session data from the BaseSessionState singleton, so that state
 * must exist before it runs.
 */
package com.sydato.android.repo.datasource

import android.content.Context
import com.google.gson.Gson
import com.sydato.android.feature.edit_settings.RequestBodyAppProfile
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.rest.api.AccountApi
import com.sydato.android.rest.payload.ChangePasswordBody
import com.sydato.android.rest.request.SignupRequestBody
import com.sydato.common.di.IoDispatcher
import com.sydato.models.AppProfile
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRemoteDataSource @Inject constructor(
    private val api: AccountApi,
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun signup(email: String, password: String, eulaAccepted: Boolean) =
        handleApi {
            api.signup(
                SignupRequestBody(
                    email, password, eulaAccepted
                )
            ).execute()
        }

    suspend fun login(email: String, password: String) =
        handleApi {
            // Sends three text/plain parts: a fixed literal, the app's package name, and the email
            // and password joined into one JSON string by convertCredentialsToString.
            api.login(
                getTypedString("guidebook"),
                getTypedString(context.packageName),
                getTypedString(convertCredentialsToString(email, password))
            ).execute()
        }

    suspend fun getUserProfileFromJWT(jwt: String) =
        handleApi { api.getUserProfile(jwt).execute() }

    suspend fun changePassword(currentPassword: String, newPassword: String) = handleApi {
        // The third ChangePasswordBody argument is always true here.
        api.changePassword(ChangePasswordBody(currentPassword, newPassword, true))
            .execute()
    }

    suspend fun completeProfileLogin(
        jwt: String,
        firstName: String?,
        lastName: String?,
        avatarFile: File?,
        company: String?,
        position: String?,
        password: String?
    ) = handleApi {
        val appProfile = getAppProfileBody(company, position)
        val avatarPart = getAvatar(avatarFile)

        // The JWT gets a "JWT " prefix here and in acceptEula, but getUserProfileFromJWT and
        // sendEmailVerification pass it unchanged. The last part is the text "true" whenever
        // password is non-null, so an empty password sends the flag without a password part,
        // because getBodyText drops it.
        api.completeProfile(
            "JWT " + jwt,
            getBodyText(firstName),
            getBodyText(lastName),
            avatarPart,
            appProfile,
            getBodyText(password),
            if (password != null) "true".toRequestBody("text/*".toMediaType()) else null
        ).execute()
    }

    suspend fun resetPassword(email: String) =
        handleApi { api.resetPassword(getTypedString(email)).execute() }

    suspend fun updateCurrentUser(
        userId: Int,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        company: String?,
        position: String?,
        website: String?,
        contactEmail: String?,
        twitterHandle: String?,
        facebookHandle: String?,
        linkedInHandle: String?,
        avatarFile: File?
    ): NetworkResult<SaveProfileResponse> {
        return handleApi {
            val data =
                BaseSessionState.getInstance().data
            val type = "multipart/form-data"
            val appProfile = RequestBodyAppProfile(
                company,
                position,
                website,
                contactEmail,
                twitterHandle,
                facebookHandle,
                linkedInHandle
            )
            val avatarPart = avatarFile?.let {
                val requestFile: RequestBody = avatarFile.asRequestBody(type.toMediaType())
                MultipartBody.Part.createFormData("avatar", avatarFile.name, requestFile)
            }

            // Null names and phone numbers are sent as empty text parts rather than being left
            // out.
            api.saveProfile(
                userId,
                data,
                avatarPart,
                getTypedString(firstName ?: ""),
                getTypedString(lastName ?: ""),
                getTypedString(phoneNumber ?: ""),
                appProfile
            ).execute()
        }
    }

    suspend fun sendEmailVerification(jwt: String) = handleApi {
        api.sendEmailVerification(jwt).execute()
    }

    suspend fun acceptEula(jwt: String, eulaAccepted: Boolean) = handleApi {
        api.acceptEula(
            "JWT $jwt",
            eulaAccepted
        ).execute()
    }

    private fun convertCredentialsToString(email: String, password: String): String {
        try {
            val jsonCredentials = JSONObject()
            jsonCredentials.put("email", email)
            jsonCredentials.put("password", password)

            return jsonCredentials.toString()
        } catch (error: JSONException) {
            throw RuntimeException(error)
        }
    }

    /**
     * Returns null only when both values are null or empty. If either is set, both go into an
     * AppProfile with its last two fields null, serialized by Gson as text/json.
     */
    private fun getAppProfileBody(company: String?, position: String?): RequestBody? {
        if (company.isNullOrEmpty() && position.isNullOrEmpty()) {
            return null
        }
        val appProfile = AppProfile(company, position, null, null)
        val gson = Gson()
        val bodyString = gson.toJson(appProfile)
        val mediaType = "text/json".toMediaType()
        return bodyString.toRequestBody(mediaType)
    }

    /**
     * The form field name comes from AVATAR_PARAM_NAME and the filename from the file itself.
     */
    private fun getAvatar(avatarFile: File?): MultipartBody.Part? {
        if (avatarFile == null) {
            return null
        }
        val fileBody = avatarFile.asRequestBody("image/*".toMediaType())
        return MultipartBody.Part.createFormData(AVATAR_PARAM_NAME, avatarFile.name, fileBody)
    }

    /**
     * Null and empty strings both give null, so the caller's part is omitted.
     */
    private fun getBodyText(s: String?): RequestBody? {
        if (s.isNullOrEmpty()) {
            return null
        }

        val mediaType = "text/*".toMediaType()
        return s.toRequestBody(mediaType)
    }

    /**
     * Never returns null: an empty string gives an empty text/plain body, which is how
     * updateCurrentUser sends missing fields.
     */
    private fun getTypedString(s: String): RequestBody {
        return s.toRequestBody(TEXT_PLAIN_MEDIA_TYPE)
    }

    companion object {
        private const val AVATAR_PARAM_NAME = "avatar"
        private val TEXT_PLAIN_MEDIA_TYPE: MediaType = "text/plain".toMediaType()
    }
}
