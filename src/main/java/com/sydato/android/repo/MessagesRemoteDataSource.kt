/*
 * Fetches the messages of one inbox from a REST endpoint and turns them into Message entities.
 * fetchLatestMessages moves to the IO dispatcher and calls getMessageFromGears, which builds the
 * request URL, adds the shared headers and the session token, reads the body and parses it as a
 * JSON array. A JSON or IO failure gives back an empty array, so the caller gets an empty list
 * rather than an exception.
 */
package com.sydato.android.repo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import android.content.Context
import android.text.TextUtils

import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.Message
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.ApiUtils
import com.sydato.rest.Settings

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject
import javax.inject.Singleton

import org.apache.commons.io.IOUtils
import org.json.JSONArray
import org.json.JSONException

@Singleton
class MessagesRemoteDataSource @Inject constructor(
  private val context: Context,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
  suspend fun fetchLatestMessages(inboxId: Int, minId: Long, guide: Guide): List<Message> = withContext(ioDispatcher) {
    val productIdentifier = guide.productIdentifier
    val messageFromGears = getMessageFromGears(context, inboxId, productIdentifier, minId)
    val messageEntities = ArrayList<Message>()

    // Visits each index from 0 to length - 1. optJSONObject yields null for an entry that is not
    // an object, and that null goes to Message.fromJson as it is.
    repeat((0 until messageFromGears.length()).count()) {
      val message = Message.fromJson(messageFromGears.optJSONObject(it))
      messageEntities.add(message)
    }

    messageEntities
  }

  companion object {
    /**
     * For example, productIdentifier "abc", inboxId 3 and minId 100 append
     * "/service/v2/guides/abc/messages/?inbox_id=3&min_id=100" to the API host.
     */
    private fun makeMessageRequestUrl(context: Context, inboxId: Int, productIdentifier: String, minId: Long): URL {
      try {
        val builder = StringBuilder(Settings.getAPIHost(context))
          .append(String.format("/service/v2/guides/%s/messages/", productIdentifier))
          .append(String.format(
            "?inbox_id=%d&min_id=%d",
            inboxId,
            minId
          ))
        return URL(builder.toString())
      } catch (e: MalformedURLException) {
        // MalformedURLException is an IOException, so wrapping it keeps it out of the IOException
        // handler in getMessageFromGears and lets it reach the caller.
        throw RuntimeException(e)
      }
    }

    @JvmStatic
    fun getMessageFromGears(context: Context, inboxId: Int, productIdentifier: String, minId: Long): JSONArray {
      return try {
        val connection = makeMessageRequestUrl(context, inboxId, productIdentifier, minId).openConnection()
        ApiUtils.setHeaders(connection)
        val authToken = BaseSessionState.getInstance().data

        // The header is set only when the session holds a non-empty token, so requests without a
        // session carry no authorization.
        if (!TextUtils.isEmpty(authToken)) {
          connection.setRequestProperty("AUTHORIZATION", authToken)
        }

        // For an HTTP error status this throws, and the error ends in the IOException branch as an
        // empty array.
        val responseStream = connection.getInputStream()
        val responseData = IOUtils.toString(responseStream)
        JSONArray(responseData)
      } catch (e: JSONException) {
        e.printStackTrace()
        JSONArray()
      } catch (e: IOException) {
        e.printStackTrace()
        JSONArray()
      }
    }
  }
}
