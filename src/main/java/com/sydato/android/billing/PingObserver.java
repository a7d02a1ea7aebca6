/*
 * Handles the response for one stored ping and deletes a ping once the server has accepted it or
 * answered 400, so rejected pings are not resent forever.
 */
package com.sydato.android.billing;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public class PingObserver implements Observer<Response<PingResponse>> {
    private long pingId;
    private PingProvider pingProvider;
    private Disposable disposable;

    public PingObserver(long pingId, PingProvider pingProvider) {
        this.pingId = pingId;
        this.pingProvider = pingProvider;
    }

    @Override
    public void onComplete() {}

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onNext(Response<PingResponse> response) {
        if (response.isSuccessful() && response.body() != null) {
            PingResponse pingResponse = response.body();
            // On success the ping to delete is chosen by the id in the response body, not by
            // pingId. On a 400 the local pingId is used instead, since the body is not read.
            long responseId = Long.valueOf(pingResponse.getId());
            pingProvider.deletePing(responseId);
        } else if (response.code() == 400) {
            pingProvider.deletePing(pingId);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }
}
