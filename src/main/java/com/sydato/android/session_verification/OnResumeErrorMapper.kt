/*
 * Turns each incoming error into an observable that signals that same error, for use by
 * OnResumeErrorsTransformer through flatMap.
 */
package com.sydato.android.session_verification

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import java.io.IOException
import retrofit2.HttpException

internal object OnResumeErrorMapper : (Throwable) -> ObservableSource<*> {

    override fun invoke(error: Throwable): ObservableSource<*> {

        // The branch results are not used; every error is passed on.
        if (error is IOException) Observable.just(null) else

            if (error is HttpException && error.code() == 403)
                Observable.error<Any>(error)

        // Observable.error emits no items, only onError with the given throwable.
        return Observable
                .error<Any>(error)
    }
}
