/*
 * Singleton repository that hands account operations to AccountRemoteDataSource: sign-up, login,
 * email verification, EULA, profile completion, password reset and change, and profile update.
 * Only resetPassword, changePassword and updateCurrentUser switch to the injected IO dispatcher
 * themselves; the other calls run in the caller's context. updateCurrentUser alone has a local
 * side effect: on success it saves the returned user through AccountUtil, then posts a
 * CurrentUserUpdatedEvent on the default EventBus.
 */
package com.sydato.android.repo

import okhttp3.ResponseBody
import android.content.Context
import com.sydato.android.model.LoginResponse
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.model.SignupResponse
import com.sydato.android.registration.create_user.CreateUserResponse
import com.sydato.android.repo.datasource.AccountRemoteDataSource
import com.sydato.android.rest.response.GetJwtResponse
import com.sydato.android.rest.response.GetUserProfileResponse
import com.sydato.android.util.AccountUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.onSuccess
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The injected Context is used only to save the current user in updateCurrentUser.
 */
@Singleton
class AccountRepo @Inject constructor(
    private val context: Context,
    private val accountRemoteDataSource: AccountRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun signUp(
        email: String,
        password: String,
        eulaAccepted: Boolean
    ): NetworkResult<SignupResponse> =
        accountRemoteDataSource.signup(email, password, eulaAccepted)

    suspend fun login(email: String, password: String): NetworkResult<LoginResponse> =
        accountRemoteDataSource.login(email, password)

    suspend fun sendEmailVerification(jwt: String): NetworkResult<ResponseBody> =
        accountRemoteDataSource.sendEmailVerification(jwt)

    /**
     * Authorised by the JWT rather than credentials. The response may carry a new jwt, which is
     * null when the server sends none.
     */
    suspend fun acceptEula(jwt: String, eulaAccepted: Boolean): NetworkResult<CreateUserResponse> =
        accountRemoteDataSource.acceptEula(jwt, eulaAccepted)

    suspend fun getUserProfileFromJWT(jwt: String): NetworkResult<GetUserProfileResponse> =
        accountRemoteDataSource.getUserProfileFromJWT(jwt)

    /**
     * The nullable fields are passed on unchanged, so the data source decides which parts are
     * sent. Unlike updateCurrentUser, this call does not touch the saved user.
     */
    suspend fun completeProfileLogin(
        jwt: String,
        firstName: String?,
        lastName: String?,
        avatarFile: File?,
        company: String?,
        position: String?,
        password: String?,
    ): NetworkResult<CreateUserResponse> {
        return accountRemoteDataSource.completeProfileLogin(
            jwt = jwt,
            firstName = firstName,
            lastName = lastName,
            avatarFile = avatarFile,
            company = company,
            position = position,
            password = password
        )
    }

    suspend fun resetPassword(email: String): NetworkResult<ResponseBody> {
        // Runs the call on the IO dispatcher and suspends until it returns its result.
        return withContext(ioDispatcher) {
            accountRemoteDataSource.resetPassword(email)
        }
    }

    /**
     * Returns a GetJwtResponse, but nothing here saves the token it carries.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String): NetworkResult<GetJwtResponse> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.changePassword(currentPassword, newPassword)
        }
    }

    /**
     * The saved current user is replaced by whatever user the response carries; it is not compared
     * with userId.
     */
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
        avatarFile: File?,
    ): NetworkResult<SaveProfileResponse> {
        return withContext(ioDispatcher) {
            accountRemoteDataSource.updateCurrentUser(
                userId = userId,
                firstName = firstName,
                lastName = lastName,
                phoneNumber = phoneNumber,
                company = company,
                position = position,
                website = website,
                contactEmail = contactEmail,
                twitterHandle = twitterHandle,
                facebookHandle = facebookHandle,
                linkedInHandle = linkedInHandle,
                avatarFile = avatarFile
            ).onSuccess {
                // If the body or its currentUser is null, nothing is saved and no event is posted,
                // but the result is still returned.
                it?.currentUser?.let { user ->
                    AccountUtil.setCurrentUser(context, user)
                    // Posted after setCurrentUser, so subscribers that read AccountUtil see the
                    // new user.
                    EventBus.getDefault().post(CurrentUserUpdatedEvent())
                }
            }
        }
    }
}
