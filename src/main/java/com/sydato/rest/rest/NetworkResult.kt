package com.sydato.rest.rest

/**
 * [sealed] class for network response additional info
 * Used when you want to differentiate between success and error for client UI
 */
sealed class NetworkResult<T> {
    class Success<T>(val data: T) : NetworkResult<T>()
    class Error<T>(val error: ApiRequestError) : NetworkResult<T>()

    /**
     * An Error keeps its ApiRequestError and only changes type parameter; transform never runs on
     * it.
     */
    fun <R> map(transform: (T) -> R): NetworkResult<R> {
        return when (this) {
            is Success -> Success(transform(data))
            is Error -> Error(this.error)
        }
    }
}
