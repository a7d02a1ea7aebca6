/*
 * Passes every response on untouched and inspects only 403s. It uses Retrofit's Invocation tag to
 * find the called method's annotations and its guide path argument before notifying the listener.
 */
package com.sydato.rest.rest

import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation
import retrofit2.http.Path

/**
 * Watches guide requests that need permissions: when the server forbids one (403), the listener
 * learns which guide it was for and what the request was annotated with. The guide is the request's
 * productIdentifier (or product_identifier) path argument; requests without one are not reported.
 */
class GuideInterceptor : Interceptor {

    interface OnForbiddenRequestListener {
        fun onForbiddenRequest(productIdentifier: String, annotations: List<Annotation>)
    }

    /**
     * Volatile because it is set from the app and read on whichever thread runs the call; while it
     * is null, forbidden responses go unreported.
     */
    @Volatile
    var listener: OnForbiddenRequestListener? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 403) {
            // Requests not made through Retrofit carry no Invocation tag and pass through
            // unreported.
            val invocation = chain.request().tag(Invocation::class.java) ?: return response
            val annotations = invocation.method().annotations.toList()
            if (annotations.any { it is UsesGuidePermissions }) {
                productIdentifier(invocation)?.let { listener?.onForbiddenRequest(it, annotations) }
            }
        }
        return response
    }

    private fun productIdentifier(invocation: Invocation): String? {
        val parameterAnnotations = invocation.method().parameterAnnotations
        parameterAnnotations.forEachIndexed { index, annotations ->
            val path = annotations.filterIsInstance<Path>().firstOrNull()
            if (path != null && (path.value == "productIdentifier" || path.value == "product_identifier")) {
                // Returns the argument of the first matching parameter; a null argument yields
                // null, so nothing is reported.
                return invocation.arguments()[index]?.toString()
            }
        }
        return null
    }
}
