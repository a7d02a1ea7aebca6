package com.sydato.rest.rest

import okhttp3.ResponseBody

/**
 * [sealed] class that is used by [NetworkResult] for Error scenarios
 */
sealed class ApiRequestError {

    /**
     * Wraps any exception from the call that is not one of the connection failures sorted out in
     * handleApi.
     */
    open class UnknownError(val e: Exception) : ApiRequestError()

    /**
     * Indicates an error response code that is not a success.
     * @property code Network error code
     * @property message Response message
     */
    class NetworkError(
        val code: Int,
        val message: String? = null,
        val errorBody: ResponseBody?
    ) : ApiRequestError()

    /**
     * Holds an unknown host, refused connection or socket timeout raised while making the call.
     */
    class ConnectionError(val e: Exception) : ApiRequestError()
}
