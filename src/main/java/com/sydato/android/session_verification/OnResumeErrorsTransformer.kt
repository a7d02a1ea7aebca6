/*
 * Sends each error in a stream of errors through OnResumeErrorMapper with flatMap, so any error
 * makes the returned source fail with it.
 */
package com.sydato.android.session_verification

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

internal object OnResumeErrorsTransformer : (Observable<Throwable>) -> ObservableSource<*> {

    override fun invoke(errors: Observable<Throwable>): ObservableSource<*> =
            errors.flatMap(OnResumeErrorMapper)
}
