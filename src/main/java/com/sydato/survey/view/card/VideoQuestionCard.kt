/*
 * Handles a video question whose answer is tied to an album on the server, read from the saved
 * answer or created through the API. Tapping upload needs an album id first, creating one if none
 * is held, then invokes onVideoUploadClicked so the host can pick a video and hand it back through
 * setVideoUri. Upload has two steps: it requests a presigned URL for the album, then posts the
 * file as a multipart form to that URL. On success it shows the file name and records the album id
 * as the answer. The visible progress bar also marks a request in flight and blocks a second
 * upload.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.survey.databinding.QuestionCardVideoBinding
import com.sydato.survey.model.Album
import com.sydato.survey.model.Media
import com.sydato.survey.model.PresignedUrlRequest
import com.sydato.survey.model.PresignedUrlResponse
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.VideoQuestion
import com.sydato.survey.network.SurveyAPI
import com.sydato.survey.util.FileUtils
import com.sydato.survey.validator.VideoValidator
import com.sydato.survey.view.SurveyItemView
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoQuestionCard(context: Context, attrs: AttributeSet) : SurveyItemView<VideoQuestion>(context, attrs) {

    private val binding: QuestionCardVideoBinding = QuestionCardVideoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The !! makes construction throw if the provider returns null.
     */
    val api: SurveyAPI = RetrofitProvider.newBuilderApi(SurveyAPI::class.java)!!
    /**
     * Empty means no album is known yet; the upload listener then calls createAlbumId before the
     * host is called back.
     */
    private var albumId: String = ""

    /**
     * Set from the presigned URL response or from the saved media, and read by the delete
     * listener.
     */
    private var videoId: Int = 0

    /**
     * bindObject adds the question number to this on each call, so the value grows with every
     * bind.
     */
    private var PICK_VIDEO_REQUEST = 10112

    /**
     * Set by the host; it receives this card so the chosen video can be passed back through
     * setVideoUri.
     */
    var onVideoUploadClicked: ((VideoQuestionCard) -> Unit)? = null
    
    private val uploadVideoClickListener: View.OnClickListener = View.OnClickListener {
        if (albumId.length > 0) {
            onVideoUploadClicked?.invoke(this)
        } else {
            createAlbumId(true)
        }
    }

    private val deleteVideoClickListener: View.OnClickListener = View.OnClickListener {
        binding.progress.visibility =View.VISIBLE
        // The response and failure paths both reset to the not-uploaded state, even for an error
        // status, so the answer is cleared either way.
        api.deleteSurveyVideo(videoId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                binding.progress.visibility =View.GONE
                updateVideoStatus(null, false)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.progress.visibility =View.GONE
                updateVideoStatus(null, false)
            }
        })

    }

    /**
     * The stored answer value is the album id, not the video itself.
     */
    private fun checkUserAnswer(isVideoUploaded: Boolean) {
        if (!isVideoUploaded) {
            onQuestionCleared()
        } else {
            onQuestionInteraction(albumId)
        }
    }

    /**
     * With the flag set, the host callback fires only after the album id is stored; on failure
     * albumId stays empty, so the next tap tries again.
     */
    private fun createAlbumId(isFromClickUploadVideo: Boolean) {
        binding.progress.visibility =View.VISIBLE
        api.getSurveyAlbums(Album(0, GlobalsUtil.GUIDE_ID.toInt())).enqueue(object : Callback<Album> {
            override fun onResponse(call: Call<Album>, response: Response<Album>) {
                if (response.isSuccessful && response.body() != null) {
                    albumId = response.body()!!.id.toString()
                    if (isFromClickUploadVideo) {
                        onVideoUploadClicked?.invoke(this@VideoQuestionCard)
                    }
                } else {
                    Log.d("Video Question", "Failed to create an album")
                }

                binding.progress.visibility =View.GONE
            }

            override fun onFailure(call: Call<Album>, t: Throwable) {
                binding.progress.visibility =View.GONE
            }
        })
    }

    private fun setVideoQuestionView() {
        binding.uploadVideoButton.setOnClickListener(uploadVideoClickListener)
        binding.deleteImageView.setOnClickListener(deleteVideoClickListener);
    }

    /**
     * The uploaded state needs both a true flag and a non-null name; any other pair shows the
     * upload button and clears the answer.
     */
    private fun updateVideoStatus(fileName: String?, isVideoUploaded: Boolean) {
        if (isVideoUploaded && fileName !=  null) {
            binding.uploadVideoButton.visibility = View.GONE
            binding.deleteImageView.visibility = View.VISIBLE
            binding.resultTextView.text = fileName
        } else {
            binding.uploadVideoButton.visibility = View.VISIBLE
            binding.deleteImageView.visibility = View.GONE
            binding.resultTextView.text = ""
        }
        checkUserAnswer(isVideoUploaded && fileName != null)
    }

    private fun uploadVideo(videoUri: Uri) {
        // toInt throws NumberFormatException if albumId is still empty or is not numeric.
        val album = albumId.toInt()
        val file = File(FileUtils.getPath(context, videoUri))
        val type = "file"
        // create RequestBody instance from file
        val requestFile = RequestBody.create("multipart/form-data".toMediaType(), file)

        // A visible progress bar means another request is running, so this returns without
        // uploading; the file and request body are already built by this point.
        if (binding.progress.visibility == View.VISIBLE) {
            return
        }

        binding.progress.visibility =View.VISIBLE

        api.getPresignedUrlForUploadVideo(PresignedUrlRequest(type,album)).enqueue(object: Callback<PresignedUrlResponse> {
            override fun onResponse(call: Call<PresignedUrlResponse>, response: Response<PresignedUrlResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    val presignedUrlResponse = response.body()!!
                    Log.d("newqtype", "Presigned URL received")
                    // videoId comes from this response, before the file is posted.
                    videoId = presignedUrlResponse.id
                    // The signed fields from the response go into the form first, and the file
                    // part is added last.
                    val multipartTypedOutput = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("key", presignedUrlResponse.presignedUrl.fields.key)
                            .addFormDataPart("AWSAccessKeyId", presignedUrlResponse.presignedUrl.fields.awsAccessKeyId)
                            .addFormDataPart("policy", presignedUrlResponse.presignedUrl.fields.policy)
                            .addFormDataPart("signature", presignedUrlResponse.presignedUrl.fields.signature)
                            .addFormDataPart("file", file.name, requestFile).build()

                    binding.progress.visibility =View.VISIBLE

                    api.uploadSurveyVideo(presignedUrlResponse.presignedUrl.url, multipartTypedOutput).enqueue(object: Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            if (response.isSuccessful) {
                                Log.d("Video Question", "Upload successfully")
                                val fileUrl = videoUri.toString()
                                // The card shows the name guessed from the URI when URLUtil
                                // accepts it as a URL, and otherwise a fixed placeholder text.
                                val fileName = if (URLUtil.isValidUrl(fileUrl))
                                        URLUtil.guessFileName(fileUrl, null, null)
                                    else
                                        "Unknown file name"
                                updateVideoStatus(fileName, true)
                            } else {
                                Log.d("Video Question", "Upload failed")
                            }
                            binding.progress.visibility =View.GONE
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            Log.d("Video Question", "Network error")
                            binding.progress.visibility =View.GONE
                        }
                    })
                } else {
                    binding.progress.visibility =View.GONE
                }
            }

            override fun onFailure(call: Call<PresignedUrlResponse>, t: Throwable) {
                binding.progress.visibility =View.GONE
            }

        })
    }

    fun setVideoUri(videoUri: Uri?) {
        if (videoUri != null) {
            uploadVideo(videoUri)
        }
    }

    public override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        viewModel.validator = VideoValidator()
    }

    override fun bindObject(question: VideoQuestion) {
        super.bindObject(question)
        // The offset accumulates, so binding question 3 twice adds 6 in total.
        PICK_VIDEO_REQUEST += question.questionNumber.toInt()
        setVideoQuestionView()

        // Resolves albumId from the saved answer: a missing album field or one of 0 means the id
        // is kept in answer text, and with empty or null text a new album is created and the run
        // block is left early since no video can exist yet.
        run {
            // when a new album has to be created there is no uploaded video to show yet
            if (viewModel.answer?.album == null || viewModel.answer?.album == 0) {
                if (viewModel.answer == null) {
                    createAlbumId(false)
                    return@run
                } else if (viewModel.answer!!.answer != null) {
                    if (viewModel.answer!!.answer!!.isEmpty()) {
                        createAlbumId(false)
                        return@run
                    } else {
                        albumId = viewModel.answer!!.answer!!
                    }
                } else {
                    createAlbumId(false)
                    return@run
                }
            } else {
                // A non-zero album field in the saved answer takes priority over the answer text.
                albumId = viewModel.answer?.album.toString()
            }
            // Only the first saved media item is restored, and its url is shown where an uploaded
            // file name would appear.
            if (albumId.length > 0 && viewModel.answer != null && viewModel.answer!!.video != null
                    && !viewModel.answer!!.video!!.isEmpty()) {
                var media:Media? = null
                if (viewModel.answer != null && viewModel.answer!!.video != null) {
                    media = viewModel.answer!!.video!!.first()
                }
                if (media != null) {
                    videoId = media.id
                    updateVideoStatus(media.url, true)
                }

            }
        }
        // In answer-key mode the card is disabled after binding, so the listeners set above stay
        // attached while the view is off.
        if (viewModel.isViewingAnswersKey) {
            isEnabled = false
        }
    }
}
