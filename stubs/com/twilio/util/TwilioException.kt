// Stand-in for the Twilio SDK's shared error types in com.twilio.util (the Twilio SDKs are not
// served here): the reason, the error info that listeners receive, and the exception that carries it.
package com.twilio.util

enum class ErrorReason {
    Unknown,
    CommandRecoverableError,
    CommandPermanentError,
    CannotParse,
    ContentTemplatesFetchError,
}

/**
 * What went wrong: the reason, the HTTP status and the service's error code when a response gave
 * them (0 otherwise), and a readable message.
 */
data class ErrorInfo(
    val reason: ErrorReason = ErrorReason.Unknown,
    val status: Int = 0,
    val code: Int = 0,
    val message: String = "",
)

class TwilioException(val errorInfo: ErrorInfo, cause: Throwable? = null) :
    Exception(errorInfo.message, cause)

/**
 * A TwilioException is returned as it is; any other throwable is wrapped with the given reason and
 * its own message.
 */
fun Throwable.toTwilioException(reason: ErrorReason): TwilioException =
    this as? TwilioException ?: TwilioException(ErrorInfo(reason, message = message ?: toString()), this)
