/*
 * Lets a user attach photos to a question by uploading them into a server-side album, lists that
 * album's photos horizontally and records the album id as the answer. bindObject either requests a
 * new album or reuses the album found in the earlier answer and loads its photos. The upload
 * button calls onPhotoUploadClicked, and setImageUris then uploads the chosen URIs. Every upload
 * or delete is followed by a reload of the album, which refills the shared photos list in place,
 * refreshes the adapter that holds that same list, and then records albumId as the answer or
 * clears the question when nothing remains. All network calls are asynchronous and share one
 * progress indicator.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.adapter.HorizontalImageRVAdapter
import com.sydato.survey.databinding.QuestionCardPhotoBinding
import com.sydato.survey.model.Album
import com.sydato.survey.model.AlbumData
import com.sydato.survey.model.AlbumPhotoList
import com.sydato.survey.model.Media
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.PhotoQuestion
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.util.FileUtils
import com.sydato.survey.validator.PhotoValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.util.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class PhotoQuestionCard(context: Context, attrs: AttributeSet) : SurveyItemView<PhotoQuestion>(context, attrs) {
    private val binding = QuestionCardPhotoBinding.inflate(LayoutInflater.from(context), this)
    lateinit var adapter: HorizontalImageRVAdapter
    val api: SurveyAPI = RetrofitProvider.newBuilderApi(SurveyAPI::class.java)

    /**
     * Receives this card, so the code that picks images can hand the result back through
     * setImageUris.
     */
    var onPhotoUploadClicked: ((callback: PhotoQuestionCard) -> Unit)? = null

    /**
     * Stays empty until an album is created or read from the earlier answer; the click listener
     * treats empty as "no album yet".
     */
    private var albumId: String = ""
    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced, or the
     * adapter would keep showing the old list.
     */
    var photos: ArrayList<Media> = ArrayList()

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        viewModel.validator = PhotoValidator()
    }

    override fun bindObject(question: PhotoQuestion) {
        super.bindObject(question)

        // Reuse the album of an earlier answer, otherwise create a new one
        if ((viewModel.answer?.album == null || viewModel.answer?.album == 0) && viewModel.answer?.answer.isNullOrEmpty()) {
            // A new album is requested only when the album field is null or 0 and the answer text
            // is also empty.
            createAlbumId(false)
        } else {
            // The numeric album field wins; otherwise the answer text itself is the album id, so
            // album 0 with answer "42" gives albumId "42".
            albumId = if (viewModel.answer?.album != null && viewModel.answer?.album != 0)
                viewModel.answer?.album.toString()
            else
                viewModel.answer?.answer!!

            // true keeps this first load from re-recording or clearing the answer.
            loadUploadedPhotos(true)
        }

        viewModel.isAnswered
        if (viewModel.isViewingAnswersKey)
            binding.uploadImageGGL.visibility = View.GONE

        setPhotoQuestionView()
        // updateImageList uses adapter, so it must be set before any load response arrives.
        setPhotoAdapter()
    }

    /**
     * With an album, the picker still opens while up to 20 photos exist, and setImageUris applies
     * its own limit. Without one, an album is created first and the picker opens once that
     * succeeds.
     */
    private val uploadImageClickListener: OnClickListener = OnClickListener {
        if (albumId.isNotEmpty()) {
            if (photos.size <= 20) {
                onPhotoUploadClicked?.invoke(this)
            } else {
                showUploadImageLimitMessage()
            }
        } else {
            createAlbumId(true)
        }
    }

    /**
     * A failed request leaves albumId empty, so the next click on the upload button tries again.
     */
    private fun createAlbumId(isFromClickUploadPhoto: Boolean) {
        binding.progress.visibility = View.VISIBLE
        val data = Album(0, GlobalsUtil.GUIDE_ID.toInt())
        val surveyAlbum = api.getSurveyAlbums(data)
        surveyAlbum.enqueue(object : Callback<Album> {
            override fun onFailure(call: Call<Album>, t: Throwable) {
                binding.progress.visibility = View.GONE
            }

            override fun onResponse(call: Call<Album>, response: Response<Album>) {
                if (response.isSuccessful && response.body() != null) {
                    albumId = response.body()!!.id.toString()
                    if (isFromClickUploadPhoto)
                        onPhotoUploadClicked?.invoke(this@PhotoQuestionCard)
                } else {
                    Log.d("Photo Question", "Failed to create an album")
                }
                binding.progress.visibility = View.GONE
            }
        })
    }

    private fun setPhotoAdapter() {
        binding.imagesRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = HorizontalImageRVAdapter(context, photos, viewModel.isViewingAnswersKey,
                object : HorizontalImageRVAdapter.OnDeleteClickListener {
                    // The delete is asynchronous, so this notify runs before the list changes; the
                    // visible update comes from the reload after the delete succeeds.
                    override fun onDeleteClick(item: Media) {
                        deleteUploadedPhoto(item)
                        adapter.notifyDataSetChanged()
                    }
                })
        binding.imagesRV.adapter = adapter
    }

    private fun setPhotoQuestionView() {
        binding.uploadImagesButton.setOnClickListener(uploadImageClickListener)
    }

    private fun deleteUploadedPhoto(media: Media) {
        val photoId = media.id
        binding.progress.visibility = View.VISIBLE
        val surveyPhoto = api.deleteSurveyPhoto(photoId.toString())
        surveyPhoto.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Photo Question", "Network error")
                binding.progress.visibility = View.GONE
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    Log.d("Photo Question", "Deleted successfully")
                    // false makes the reload re-check the answer, so deleting the last photo
                    // clears the question.
                    loadUploadedPhotos(false)
                } else {
                    Log.d("Photo Question", "Failed to create an album")
                }
                binding.progress.visibility = View.GONE
            }
        })
    }

    private fun showUploadImageLimitMessage() {
        Toast.makeText(context, context.getString(R.string.SURVEY_UPLOAD_IMAGES_LIMIT), Toast.LENGTH_SHORT).show()
    }

    /**
     * Rebuilds photos from the album's results, keeping each photo's id and medium image URL with
     * an empty second field. A failed or empty-bodied response leaves the previous list in place.
     */
    private fun loadUploadedPhotos(isFromAnswerView: Boolean) {
        binding.progress.visibility = View.VISIBLE
        val surveyPhotos = api.getSurveyPhotos(albumId.toInt())
        surveyPhotos.enqueue(object : Callback<AlbumData> {
            override fun onFailure(call: Call<AlbumData>, t: Throwable) {
                Log.d("Photo Question", "Network error")
                binding.progress.visibility = View.GONE
            }

            override fun onResponse(call: Call<AlbumData>, response: Response<AlbumData>) {
                Log.d("loadphootos", response.body().toString())
                if (response.isSuccessful && response.body() != null) {
                    val data: List<AlbumPhotoList> = response.body()!!.results

                    photos.clear()
                    for (i in data.indices) {
                        val result: AlbumPhotoList = data[i]

                        val uploadedPhoto = Media(result.id, "", result.image.medium)
                        photos.add(uploadedPhoto)
                    }
                    updateImageList(isFromAnswerView)

                    binding.progress.visibility = View.GONE
                } else {
                    Log.d("Photo Question", "Response error")
                    binding.progress.visibility = View.GONE
                }
            }
        })
    }

    /**
     * On the initial load (isFromAnswerView true) only the list is refreshed, so restoring a saved
     * answer does not report a new interaction.
     */
    private fun updateImageList(isFromAnswerView: Boolean) {
        adapter.notifyDataSetChanged()
        if (!isFromAnswerView)
            checkUserAnswer()
    }

    /**
     * The answer stored is the album id, not individual photo ids.
     */
    private fun checkUserAnswer() {
        if (photos.isEmpty()) {
            onQuestionCleared()
        } else {
            onQuestionInteraction(albumId)
        }
    }

    /**
     * A batch is accepted only if the total stays below 20: 15 existing plus 4 new is 19 and
     * uploads, while 15 plus 5 is 20 and the whole batch is refused with a message. A null list is
     * ignored.
     */
    fun setImageUris(imageUris: List<Uri>?) {
        if (imageUris != null) {
            if (photos.size + imageUris.size < 20) {
                for (imageUri in imageUris) {
                    uploadPhoto(imageUri)
                }
            } else {
                showUploadImageLimitMessage()
            }
        }
    }

    /**
     * Each URI is sent as a separate request, and each success triggers a full reload, so n images
     * cause n reloads. Whichever request finishes first hides the shared progress indicator.
     */
    private fun uploadPhoto(imageUri: Uri) {
        val mAlbumId: Int = albumId.toInt()

        val originalFile = File(FileUtils.getPath(context, imageUri))

        val file: File = File(FileUtils.getPath(context, imageUri))

        // The file is sent as the multipart part named "image" under its own file name, together
        // with the album id.
        val requestFile: RequestBody = file.asRequestBody("multipart/form-data".toMediaType())

        val body: MultipartBody.Part = MultipartBody.Part.createFormData("image", originalFile.name, requestFile)

        Log.d("Photo Question", "file uploaded started ${originalFile.name}")
        binding.progress.visibility = View.VISIBLE

        val surveyPhoto: Call<ResponseBody> = api.uploadSurveyPhoto(body, mAlbumId)
        surveyPhoto.enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.d("Photo Question", "Network error")
                binding.progress.visibility = View.GONE
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful && response.body() != null) {
                    Log.d("Photo Question", "Upload successfully")
                    loadUploadedPhotos(false)

                } else {
                    Log.d("Photo Question", "Upload failed")
                }

                binding.progress.visibility = View.GONE


            }
        })
    }
}
