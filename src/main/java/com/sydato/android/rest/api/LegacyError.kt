package com.sydato.android.rest.api

import com.sydato.models.LegacyErrorResponse
import com.sydato.rest.rest.RetrofitProvider
import okhttp3.ResponseBody

/**
 * Always returns a value: a null body, a JSON null or any parse or read failure all yield
 * LegacyErrorUnknown rather than throwing.
 */
fun parseLegacyErrorResponse(error: ResponseBody?): LegacyErrorResponse {
    return error?.let {
        try {
            // string() reads the body once, so a second parse of the same body would fail.
            return RetrofitProvider.getGson().fromJson(it.string(), LegacyErrorResponse::class.java) ?: LegacyErrorResponse.LegacyErrorUnknown()
        } catch (exception: Exception) {
            return LegacyErrorResponse.LegacyErrorUnknown()
        }
    } ?: LegacyErrorResponse.LegacyErrorUnknown()
}
