/*
 * Declares Retrofit endpoints for session attendance verification: reading session capacity,
 * listing and searching attendance records, manually verifying, checking a scanned attendee and
 * deleting a verification. Every method carries the builder auth marker, requires the guide
 * verify-attendee permission and sends the space uid in the GB-SPACEUID header. The product
 * identifier fills the guide path segment wherever the path has one. Most methods return Call, and
 * one capacity variant returns an Observable for reactive callers.
 */
package com.sydato.android.session_verification.util

import io.reactivex.rxjava3.core.Observable
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.models.AttendanceRecordResponse
import com.sydato.android.session_verification.models.ManualVerificationBody
import com.sydato.android.session_verification.models.ManualVerificationResponse
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.models.GBPermission
import com.sydato.models.PaginatedResponse
import com.sydato.models.scanning.ScanAttendeeBody
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.rest.rest.UsesGuidePermissions
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SessionAttendanceApi {

    /**
     * Capacity uses the v5 path, while all record endpoints below use v6. Both ids are substituted
     * into the path, and the session id is a Long.
     */
    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/session-capacity/{session_id}/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun getCapacityForSession(
        @Path("product_identifier") productIdentifier: String,
        @Path("session_id") sessionId: Long,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<SessionCapacityUpdate>

    /**
     * Same request as getCapacityForSession, returning an Observable instead of a Call.
     */
    @GET("/service/v5/guides/{product_identifier}/attendance-verifications/session-capacity/{session_id}/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun getCapacityForSessionRx(
        @Path("product_identifier") productIdentifier: String,
        @Path("session_id") sessionId: Long,
        @Header("GB-SPACEUID") spaceUid: String
    ): Observable<SessionCapacityUpdate>

    /**
     * This search is scoped to one session, and the session and search values are sent as query
     * parameters. The result is a paginated page of record items.
     */
    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun searchAttendanceRecordForSession(
        @Path("product_identifier") productIdentifier: String,
        @Query("session") sessionId: Long,
        @Query("search") query: String,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<PaginatedResponse<AttendanceRecordItem>>

    /**
     * Uses the same path as the session search but filters by the guide query parameter instead of
     * session.
     */
    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun searchAttendanceRecordForGuide(
        @Path("product_identifier") productIdentifier: String,
        @Query("guide") guideId: Long,
        @Query("search") query: String,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<PaginatedResponse<AttendanceRecordItem>>

    /**
     * The ordering, newest last verification action first, is fixed in the path, and Retrofit
     * appends the session query after it, e.g. ordering=...&session=42.
     */
    @GET("/service/v6/guides/{product_identifier}/attendance-verifications/?ordering=-last_verification_action_timestamp")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun getAttendanceRecordForSession(
        @Path("product_identifier") productIdentifier: String,
        @Query("session") sessionId: Long,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<AttendanceRecordResponse>

    /**
     * The caller supplies the whole request URL in place of a templated path, so any ordering or
     * filters must already be part of it.
     */
    @GET
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun getAttendanceRecordForSession(
        @Url url: String,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<AttendanceRecordResponse>

    /**
     * Sends the manual verification body as the request body to the collection path.
     */
    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun manuallyVerifyAttendee(
        @Body manualVerificationBody: ManualVerificationBody,
        @Path("product_identifier") productIdentifier: String,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<ManualVerificationResponse>

    /**
     * Sends the scan body to the check-and-create-attendance path and returns the scan result.
     */
    @POST("/service/v6/guides/{product_identifier}/attendance-verifications/check-and-create-attendance/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun checkAttendee(
        @Path("product_identifier") productIdentifier: String,
        @Body checkAttendeeBody: ScanAttendeeBody,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<ScanAttendeeResponse>

    /**
     * Deletes one verification by its id. The method string travels as a query parameter, because
     * this request has no body.
     */
    @DELETE("/service/v6/guides/{product_identifier}/attendance-verifications/{attendance_verification_id}/")
    @BuilderAuthAPI
    @UsesGuidePermissions(permissions = [GBPermission.GUIDE_VERIFY_ATTENDEE])
    fun unverifyAttendee(
        @Path("product_identifier") productIdentifier: String,
        @Path("attendance_verification_id") attendanceVerificationId: Long,
        @Query("method") method: String,
        @Header("GB-SPACEUID") spaceUid: String
    ): Call<UnverifyResponse>

}
