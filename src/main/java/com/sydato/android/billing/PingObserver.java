package com.sydato.android.billing;

import J3.u_2;

import M3.b_2;

import retrofit2.Response;

/**
 * Deletes a stored ping once the server has answered for it; errors only print, so the ping stays
 * stored for a later send.
 */
public class PingObserver implements u_2<Response<PingResponse>> {
    private long pingId;
    private PingProvider pingProvider;
    private b_2 disposable;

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
            // On success the id sent back by the server picks the row to delete, not the local
            // pingId; a non-numeric id throws here.
            long responseId = Long.valueOf(pingResponse.getId());
            pingProvider.deletePing(responseId);
        } else if (response.code() == 400) {
            pingProvider.deletePing(pingId);
        }
    }

    @Override
    public void onSubscribe(b_2 disposable) {
        this.disposable = disposable;
    }
}
