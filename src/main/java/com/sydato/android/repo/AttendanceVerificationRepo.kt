/*
 * Sends attendance check-in and unverify requests to the server through the injected
 * AttendanceVerificationApi. Each method wraps its arguments in a request model, runs the call
 * with execute() inside handleApi, and returns that call's result as a NetworkResult. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.sydato.android.repo

import okhttp3.ResponseBody
import com.sydato.android.rest.api.AttendanceVerificationApi
import com.sydato.android.rest.model.CheckInToGuideRequest
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.rest.model.CheckInToSessionRequest
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.rest.model.ManualCheckInToGuideRequest
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.android.rest.model.SelfCheckInToGuideRequest
import com.sydato.android.rest.model.SelfCheckInToSessionRequest
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Apart from the injected api, the class holds no fields, so sharing one instance across callers
 * shares only that api.
 */
@Singleton
public class AttendanceVerificationRepo @Inject constructor(
    private val api: AttendanceVerificationApi,
) {
    /**
     * Guide check-ins take an Int id, while session check-ins take a Long id; callers must convert
     * to match.
     */
    public suspend fun checkInToGuide(
        productIdentifier: String?,
        guideId: Int,
        email: String?,
        qrBadge: String?,
    ): NetworkResult<CheckInToGuideResponse> = handleApi {
        // Retrofit's execute() runs the request synchronously and blocks the current thread until
        // the response arrives. Its Response is what handleApi turns into the NetworkResult.
        api.checkInToGuide(
            productIdentifier,
            CheckInToGuideRequest(
                guideId,
                email,
                qrBadge,
            ),
        ).execute()
    }

    /**
     * Same flow as checkInToGuide, but it posts a CheckInToSessionRequest carrying the Long
     * session id.
     */
    public suspend fun checkInToSession(
        productIdentifier: String?,
        sessionId: Long,
        email: String?,
        qrBadge: String?,
    ): NetworkResult<CheckInToSessionResponse> = handleApi {
        api.checkInToSession(
            productIdentifier,
            CheckInToSessionRequest(
                sessionId,
                email,
                qrBadge,
            ),
        ).execute()
    }

    /**
     * The manual and self variants return ResponseBody rather than a typed check-in response, so callers
     * get no check-in payload from them.
     */
    public suspend fun manualCheckInToGuide(
        productIdentifier: String?,
        guideId: Int,
        email: String?,
        qrBadge: String?,
        method: String?,
    ): NetworkResult<ResponseBody> = handleApi {
        // Passes the nullable email, qrBadge and method values into the request unchanged; no null
        // check happens here.
        api.manualCheckInToGuide(
            productIdentifier,
            ManualCheckInToGuideRequest(
                guideId,
                email,
                qrBadge,
                method,
            ),
        ).execute()
    }

    public suspend fun manualCheckInToSession(
        productIdentifier: String?,
        sessionId: Long,
        email: String?,
        qrBadge: String?,
        method: String?,
    ): NetworkResult<ResponseBody> = handleApi {
        // Mirrors manualCheckInToGuide but builds a ManualCheckInToSessionRequest keyed by the
        // Long session id.
        api.manualCheckInToSession(
            productIdentifier,
            ManualCheckInToSessionRequest(
                sessionId,
                email,
                qrBadge,
                method,
            ),
        ).execute()
    }

    /**
     * Unlike the manual variant, the self check-in request carries no qrBadge, only the guide id,
     * email and method.
     */
    public suspend fun selfCheckInToGuide(
        productIdentifier: String?,
        guideId: Int,
        email: String?,
        method: String?,
    ): NetworkResult<ResponseBody> = handleApi {
        api.selfCheckInToGuide(
            productIdentifier,
            SelfCheckInToGuideRequest(
                guideId,
                email,
                method,
            ),
        ).execute()
    }

    public suspend fun selfCheckInToSession(
        productIdentifier: String?,
        sessionId: Long,
        email: String?,
        method: String?,
    ): NetworkResult<ResponseBody> = handleApi {
        api.selfCheckInToSession(
            productIdentifier,
            SelfCheckInToSessionRequest(
                sessionId,
                email,
                method,
            ),
        ).execute()
    }

    /**
     * Unlike the check-in methods, this passes its arguments to api directly instead of wrapping
     * them in a request model.
     */
    public suspend fun unverifyAttendee(
        productIdentifier: String?,
        attendanceVerificationId: Long,
        method: String?,
        spaceUid: String?,
    ): NetworkResult<UnverifyResponse> = handleApi {
        api.unverifyAttendee(
            productIdentifier,
            attendanceVerificationId,
            method,
            spaceUid,
        ).execute()
    }
}
