/*
 * Declares the Retrofit endpoints for surveys: listing surveys for a guide product, loading survey
 * content, fetching and submitting answer sets and answer keys, and managing survey photos, albums
 * and videos. Each method returns an unexecuted Call, and the caller must execute or enqueue it.
 * The three @Url methods take whole URLs and lack the BuilderAuthAPI marker that the other
 * endpoints carry.
 */
package com.sydato.survey.network

import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.BuilderAuthAPI
import com.sydato.survey.model.Album
import com.sydato.survey.model.AlbumData
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.AnswerSet
import com.sydato.survey.model.PresignedUrlRequest
import com.sydato.survey.model.PresignedUrlResponse
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyMetadata
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SurveyAPI {

    /**
     * Retrofit leaves out a null space_uid, so the request then carries only the product id in the
     * path.
     */
    @GET("/service/v5/guide-survey-data/{guide_product_id}")
    @BuilderAuthAPI
    fun getSurveyList(@Path("guide_product_id") productIdentifier: String, @Query("space_uid") spaceUid: String?): Call<List<SurveyMetadata>>

    @GET
    fun getSurveyData(@Url url: String) : Call<SurveyData>

    @GET
    fun getTestSurveyData(@Url url: String) : Call<SurveyData>

    @POST("/api/survey-videos/")
    @BuilderAuthAPI
    fun getPresignedUrlForUploadVideo(@Body presignedUrlRequest: PresignedUrlRequest) : Call<PresignedUrlResponse>

    /**
     * Sends the given body to an absolute URL chosen by the caller, not to a path on the API host.
     */
    @POST
    fun uploadSurveyVideo(@Url presignedUrl:String, @Body body: RequestBody?): Call<ResponseBody>

    /**
     * The ordering query is fixed in the path, and Retrofit appends survey, content_type and
     * object_id after it.
     */
    @GET("/service/v5/guide-survey-answer-set/?ordering=-created_at")
    @BuilderAuthAPI
    fun getSurveyAnswerSet(@Query("survey") surveyId: Int, @Query("content_type") contentType: String, @Query("object_id") objectId: Int): Call<PaginatedResponse<AnswerSet>>

    /**
     * The image part is sent as given, and the album id goes as a separate part named album.
     */
    @POST("/api/survey-photos/")
    @BuilderAuthAPI
    @Multipart
    fun uploadSurveyPhoto(@Part image: MultipartBody.Part, @Part("album") album: Int): Call<ResponseBody>

    @POST("/api/survey-albums/")
    @BuilderAuthAPI
    fun getSurveyAlbums(@Body album: Album): Call<Album>

    @GET("/api/survey-photos/")
    @BuilderAuthAPI
    fun getSurveyPhotos(@Query("album") album: Int): Call<AlbumData>

    @POST("/service/v5/guide-survey-answer-set/")
    @BuilderAuthAPI
    fun submitSurveyAnswerSet(@Body answerSet: AnswerSet): Call<AnswerSet>

    @GET("/api/guidebook-surveys/answer-sets/{pk}/answer_key/")
    @BuilderAuthAPI
    fun getAnswerKeys(@Path("pk") answerSetId: String): Call<List<AnswerKey>>

    @DELETE("/api/survey-photos/{photo_id}/")
    @BuilderAuthAPI
    fun deleteSurveyPhoto(@Path("photo_id") photoId: String): Call<ResponseBody>

    @DELETE("/api/survey-videos/{video_id}/")
    @BuilderAuthAPI
    fun deleteSurveyVideo(@Path("video_id") videoId: Int): Call<ResponseBody>
}
