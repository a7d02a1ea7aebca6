/*
 * Declares the Retrofit calls for verifying attendance at guides and sessions, listing and
 * searching verification records, and removing a verification. The self, manual and
 * check-and-create variants share a POST path. They differ in request body type, in response type,
 * and in whether a GUIDE_VERIFY_ATTENDEE permission annotation is attached. The listing calls
 * return PaginatedResponse pages and take the space uid as the GB-SPACEUID header. Every method
 * returns an unexecuted Call.
 */
package com.sydato.android.rest.api

import com.sydato.android.rest.model.CheckInToGuideRequest
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.android.rest.model.CheckInToSessionRequest
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.android.rest.model.ManualCheckInToGuideRequest
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.android.rest.model.SelfCheckInToGuideRequest
import com.sydato.android.rest.model.SelfCheckInToSessionRequest
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.models.GBPermission
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.UsesGuidePermissions
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AttendanceVerificationApi {
    /**
     * This posts to the same path as manualCheckInToGuide, selfCheckInToSession and
     * manualCheckInToSession. Only the body type tells them apart.
     */
    @POST("service/v6/guides/{productIdentifier}/attendance-verifications/")
    @BuilderAuthAPI
    fun selfCheckInToGuide(@Path("productIdentifier") productIdentifier: String?, @Body selfCheckInToGuideRequest: SelfCheckInToGuideRequest): Call<ResponseBody>

    /**
     * Unlike selfCheckInToGuide, this carries the GUIDE_VERIFY_ATTENDEE permission annotation.
     */
    @POST("service/v6/guides/{productIdentifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun manualCheckInToGuide(@Path("productIdentifier") productIdentifier: String?, @Body manualCheckInToGuideRequest: ManualCheckInToGuideRequest): Call<ResponseBody>

    /**
     * This goes to the check-and-create path and, unlike the plain POSTs, returns a typed
     * CheckInToGuideResponse instead of a raw ResponseBody.
     */
    @POST("service/v6/guides/{productIdentifier}/attendance-verifications/check-and-create-attendance/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun checkInToGuide(@Path("productIdentifier") productIdentifier: String?, @Body checkInToGuideRequest: CheckInToGuideRequest): Call<CheckInToGuideResponse>

    /**
     * This reuses the guide attendance path for sessions. The SelfCheckInToSessionRequest body is
     * what marks it as a session check-in.
     */
    @POST("service/v6/guides/{productIdentifier}/attendance-verifications/")
    @BuilderAuthAPI
    fun selfCheckInToSession(@Path("productIdentifier") productIdentifier: String?, @Body selfCheckInToSessionRequest: SelfCheckInToSessionRequest): Call<ResponseBody>

    @POST("service/v6/guides/{productIdentifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun manualCheckInToSession(@Path("productIdentifier") productIdentifier: String?, @Body manualCheckInToSessionRequest: ManualCheckInToSessionRequest): Call<ResponseBody>

    /**
     * This shares the check-and-create path with checkInToGuide and returns
     * CheckInToSessionResponse.
     */
    @POST("service/v6/guides/{productIdentifier}/attendance-verifications/check-and-create-attendance/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun checkInToSession(@Path("productIdentifier") productIdentifier: String?, @Body checkInToSessionRequest: CheckInToSessionRequest): Call<CheckInToSessionResponse>

    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun getAttendanceRecordForGuide(
        @Path("product_identifier") productIdentifier: String?,
        @Query("guide") guideId: Long,
        @Header("GB-SPACEUID") spaceUid: String?,
    ): Call<PaginatedResponse<AttendanceRecordItem>>

    @GET
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun getAttendanceRecordForGuide(
        @Url url: String,
        @Header("GB-SPACEUID") spaceUid: String?,
    ): Call<PaginatedResponse<AttendanceRecordItem>>

    /**
     * This uses the same listing endpoint with a search query parameter added next to the guide
     * id.
     */
    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun searchAttendanceRecordForGuide(
        @Path("product_identifier") productIdentifier: String?,
        @Query("guide") guideId: Long,
        @Query("search") query: String,
        @Header("GB-SPACEUID") spaceUid: String?,
    ): Call<PaginatedResponse<AttendanceRecordItem>>

    /**
     * Retrofit omits the method query parameter when it is null, and omits the GB-SPACEUID header
     * when spaceUid is null.
     */
    @DELETE("/service/v6/guides/{product_identifier}/attendance-verifications/{attendance_verification_id}/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun unverifyAttendee(
        @Path("product_identifier") productIdentifier: String?,
        @Path("attendance_verification_id") attendanceVerificationId: Long,
        @Query("method") method: String?,
        @Header("GB-SPACEUID") spaceUid: String?,
    ): Call<UnverifyResponse>
}
