/*
 * Specific post-creation failures built on ApiRequestError.UnknownError. Each wraps a plain
 * Exception with a short fixed message, and the subclass fields carry the details a caller reacts
 * to.
 */
package com.sydato.rest.rest

/**
 * Why the server refused a new post: the guide's organisers blocked the user (403), or the guide's
 * sign-in wants the user to sign in again (401). Callers that do not tell them apart see an
 * unknown error.
 */
sealed class CreatePostError(message: String) : ApiRequestError.UnknownError(Exception(message)) {
    class AccountBlockedError(val guideName: String) : CreatePostError("blocked")
    class NeedsReAuthError(val errorCode: Int) : CreatePostError("sign-in required")
}
