/*
 * Retrofit declarations for album photos. getAlbum reads a guide's album without a session token;
 * the other calls send the token in Authorization. The upload is a multipart POST: the guide,
 * caption and tags are RequestBody parts, the image is a ready-made MultipartBody.Part, and the
 * album id travels as a query parameter. Delete and report act on one photo id and return the raw
 * body.
 */
package com.sydato.android.rest.api;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.card.Post;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The photo service: the photos of a guide's album, a photo upload (a multipart form: the guide,
 * the image, its caption and tags as JSON; the answer is the photo post it makes in the feed), and
 * a photo's report and delete. The signed-in user's session token goes in the Authorization header.
 */
public interface PhotoApi {

    @GET("api/photos/")
    Call<List<AlbumPhoto>> getAlbum(@Query("product_identifier") String productIdentifier, @Query("album_id") int albumId);

    @Multipart
    @POST("api/photos/")
    Call<Post> uploadPhotoCard(@Header("Authorization") String authToken,
                               @Part("product_identifier") RequestBody productIdentifier,
                               @Query("album_id") int albumId,
                               @Part MultipartBody.Part image,
                               @Part("caption") RequestBody caption,
                               @Part("tags") RequestBody tags);

    @DELETE("api/photos/{id}/")
    Call<ResponseBody> deletePhoto(@Header("Authorization") String authToken, @Path("id") int photoId);

    @POST("api/photos/{id}/report/")
    Call<ResponseBody> reportPhoto(@Header("Authorization") String authToken, @Path("id") int photoId);
}
