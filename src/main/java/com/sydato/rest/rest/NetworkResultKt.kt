@file:JvmName("NetworkResultKt")

package com.sydato.rest.rest

import timber.log.Timber
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Executes the provided [execute] block and returns a [NetworkResult]
 * This is mostly for the additional info on the result
 * When more info regarding failure is not needed, you can safely use [Result]
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> handleApi(execute: suspend () -> Response<T>): NetworkResult<T> {
    return try {
        val response = execute()
        // The body is read and cast before the success check, so on a failed response it is null
        // cast to T and then discarded.
        val body = response.body() as T
        if (response.isSuccessful) {
            NetworkResult.Success(body)
        } else {
            // Failed responses are logged by message and carry code, message and error body, so
            // callers can read the server's error payload.
            Timber.e("Error: " + response.message())
            NetworkResult.Error(
                ApiRequestError.NetworkError(
                    response.code(),
                    response.message(),
                    response.errorBody()
                )
            )
        }
    } catch (e: Exception) {
        Timber.e(e)
        // Only these three exception types count as connection problems; every other exception,
        // including ones thrown while reading the body, becomes UnknownError.
        if (e is UnknownHostException || e is java.net.ConnectException || e is java.net.SocketTimeoutException) {
            NetworkResult.Error(ApiRequestError.ConnectionError(e))
        } else {
            NetworkResult.Error(ApiRequestError.UnknownError(e))
        }
    }
}

/**
 * [NetworkResult.resultOrNull] returns the [NetworkResult.Success.data] or `null`
 */
suspend fun <T> NetworkResult<T>.resultOrNull(): T? {
    // Any Error result yields null, as does a Success whose data is itself null.
    return (this as? NetworkResult.Success)?.data
}

/**
 * [NetworkResult.isSuccess] returns `true` if the result was a
 * [NetworkResult.Success]
 */
suspend fun <T> NetworkResult<T>.isSuccess(): Boolean {
    return this is NetworkResult.Success
}

/**
 * [NetworkResult.onSuccess] executes provided [execute] block only if the result was a success
 */
suspend fun <T> NetworkResult<T>.onSuccess(execute: suspend (T) -> Unit): NetworkResult<T> {
    (this as? NetworkResult.Success)?.let { execute(it.data) }
    // Returns the same result so calls to onSuccess, onError and onComplete can be chained.
    return this
}

/**
 * [NetworkResult.onError] executes provided [execute] block only if the result was a failure
 */
suspend fun <T> NetworkResult<T>.onError(execute: suspend (ApiRequestError) -> Unit): NetworkResult<T> {
    (this as? NetworkResult.Error)?.let { execute(it.error) }
    return this
}

/**
 * [NetworkResult.onComplete] executes provided [execute] block sequentially
 */
suspend fun <T> NetworkResult<T>.onComplete(execute: suspend () -> Unit): NetworkResult<T> {
    // Runs whether the result is a Success or an Error.
    execute()
    return this
}
