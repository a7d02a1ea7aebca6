package com.sydato.android.rest.api

import com.google.gson.JsonParser
import com.sydato.models.LegacyErrorResponse
import com.sydato.rest.rest.RetrofitProvider
import okhttp3.ResponseBody
import java.lang.reflect.Type

/**
 * Always returns a value: a null body, a JSON null or any parse or read failure all yield
 * LegacyErrorUnknown rather than throwing.
 */
fun parseLegacyErrorResponse(error: ResponseBody?): LegacyErrorResponse {
    return error?.let {
        try {
            // string() reads the body once, so a second parse of the same body would fail. The
            // legacy "code" picks the subclass (LegacyErrorResponse itself is abstract).
            val json = it.string()
            val type = LegacyErrorResponse.getClassForCode(JsonParser.parseString(json).asJsonObject.get("code").asInt)
            return RetrofitProvider.getGson().fromJson<LegacyErrorResponse>(json, type as Type) ?: LegacyErrorResponse.LegacyErrorUnknown()
        } catch (exception: Exception) {
            return LegacyErrorResponse.LegacyErrorUnknown()
        }
    } ?: LegacyErrorResponse.LegacyErrorUnknown()
}
