package com.sydato.android.session_verification

import J3.o_2
import J3.s_2
import java.io.IOException
import retrofit2.HttpException

/**
 * Maps each error from the resumed stream to the stream that decides whether it is retried.
 */
internal object OnResumeErrorMapper : (Throwable) -> J3.s_2<*> {

    override fun invoke(error: Throwable): s_2<*> {

        // The branch results are not used; every error is passed on.
        if (error is IOException) o_2.just(null) else

            if (error is HttpException && error.code() == 403)
                o_2.error<Any>(error)

        // Every error, including IOException and 403, ends in an error stream, so nothing is
        // retried here.
        return o_2
                .error<Any>(error)
    }
}
