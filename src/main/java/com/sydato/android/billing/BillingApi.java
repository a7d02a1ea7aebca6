/*
 * Retrofit describes both billing calls as POSTs with JSON bodies, and each call is returned as an
 * RxJava Observable.
 */
package com.sydato.android.billing;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's usage billing: a device registers for its key, then reports each guide session
 * under that key.
 */
public interface BillingApi {

    /**
     * Typed as the bare body, so a non-2xx answer reaches subscribers as an error rather than as a
     * value.
     */
    @POST("api/billing/v1/register/")
    Observable<BillingKey> register(@Body RegisterPayload payload);

    /**
     * Wrapped in Response, so every HTTP answer, 4xx and 5xx included, arrives as a value and the
     * caller must check its code.
     */
    @POST("api/billing/v1/ping/")
    Observable<Response<PingResponse>> ping(@Body PingData pingData);
}
