/*
 * Stores billing session pings locally and sends them to a billing API, registering the device for
 * a key first whenever none is held. Subclasses supply the API, the key, ping, user and timestamp
 * providers, and the two schedulers. onAppStart and onSessionStart both lead into sendCachedPings,
 * which either sends every stored ping or asks for a key. Each ping response passes through
 * checkPingResponse before it reaches PingObserver. Key state is shared through the key provider:
 * a 401 clears the key, and the next flush then registers again.
 */
package com.sydato.android.billing;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;

import android.content.Context;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.persistence.BillingPing;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class AbstractBillingManager {
    private Callback<BillingKey> registerCallback = new Callback<BillingKey>() {
        @Override
        public void onResponse(Call<BillingKey> call, Response<BillingKey> response) {
            if (response.isSuccessful() && response.body() != null) {
                getKeyProvider().setKey(response.body());
                reportRegistration(AbstractBillingManager.this);
                sendCachedPings();
            }
        }

        @Override
        public void onFailure(Call<BillingKey> call, Throwable e) {}
    };
    protected Context context;

    public AbstractBillingManager(Context context) {
        this.context = context;
    }

    static void reportRegistration(AbstractBillingManager self) {
        self.fireRegisterEvent();
    }

    private void fireRegisterEvent() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("DeviceRegistered")
                .build());
    }

    protected abstract PingData buildPingData(BillingPing billingPing);
    protected abstract RegisterPayload generateRegisterPayload();
    protected abstract BillingApi getApi();
    protected abstract BillingKeyProvider getKeyProvider();
    protected abstract Scheduler getObserverScheduler();
    protected abstract PingProvider getPingProvider();
    protected abstract Scheduler getSubscriptionScheduler();
    protected abstract BillingTimestampProvider getTimestampProvider();
    protected abstract BillingUserProvider getUserProvider();

    /**
     * Turns a ping response into what the observer sees. A 2xx or a 400 passes on to PingObserver,
     * which deletes the ping. A 401 or 503 completes empty, so the ping stays stored for a later
     * flush. Any other code becomes an HttpException, and the retry in sendCachedPings
     * resubscribes up to three more times before PingObserver logs it.
     */
    private ObservableSource<Response<PingResponse>> checkPingResponse(Response<PingResponse> response) throws Exception {
        boolean isSuccess = response.isSuccessful() || response.code() == 400;

        if (isSuccess) {
            return Observable.just(response);
        }

        if (response.code() == 401) {
            // The key is only cleared when one is held, so repeated 401s for pings already in
            // flight do not each trigger a re-registration.
            if (getKeyProvider().hasKey()) {
                // remove the bad key
                this.onSdidInvalid();
            }

            return Observable.empty();
        }

        if (response.code() == 503) {
            return Observable.empty();
        }

        return Observable.error(new HttpException(response));
    }

    /**
     * Stores the new key and flushes again; that second pass finds a key, so it sends the stored
     * pings instead of registering a second time.
     */
    private void handleRegisterKey(BillingKey key) throws Exception {
        getKeyProvider().setKey(key);
        sendCachedPings();
    }

    private void onSdidInvalid() {
        getKeyProvider().setKey(null);
        sendCachedPings();
    }

    public void onAppStart() {
        sendCachedPings();
    }

    /**
     * The ping is saved before any request is made, so it survives a failed send and is retried by
     * the next flush. The user id is set only for a logged-in user.
     */
    public void onSessionStart(String productIdentifier, String spaceUid) {
        BillingPing ping = new BillingPing();

        ping.setProductIdentifier(productIdentifier);
        ping.setSpaceUid(spaceUid);

        if (getUserProvider().isLoggedIn()) {
            ping.setUserId(getUserProvider().getUserId());
        }

        ping.setStartTime(getTimestampProvider().getTime());

        getPingProvider().savePing(ping);
        sendCachedPings();
    }

    /**
     * Synchronized, but the lock only covers starting the requests, because the responses arrive
     * later on the observer scheduler. Each stored ping gets its own request and its own
     * PingObserver, so one failed ping does not stop the others.
     */
    public synchronized void sendCachedPings() {
        if (getKeyProvider().hasKey()) {
            // IF we have a key, ping
            for(BillingPing ping : getPingProvider().getPings()) {
                getApi().ping(buildPingData(ping))
                    .subscribeOn(getSubscriptionScheduler())
                    .observeOn(getObserverScheduler())
                    .flatMap(response -> checkPingResponse(response))
                    .doOnError(throwable -> throwable.printStackTrace())
                    .retry(3L)
                    .subscribe(new PingObserver(ping.getId(), getPingProvider()));
            }
        } else {
            // IF we don't have a key, register
            getApi().register(generateRegisterPayload())
                .subscribeOn(getSubscriptionScheduler())
                .observeOn(getObserverScheduler())
                .subscribe(key -> handleRegisterKey(key), throwable -> throwable.printStackTrace());
        }
    }
}
