/*
 * Binds the abstract billing flow to concrete collaborators: a DAO-backed ping store, the shared
 * BillingSessionState as key holder, a Retrofit-built BillingApi, a user provider and a
 * TrueTime-based timestamp provider. Requests subscribe on the io scheduler and their results are
 * observed on the Android main thread. As a result, checkPingResponse, key handling and the
 * PingObserver callbacks all run on the main thread.
 */
package com.sydato.android.billing;

import io.reactivex.Scheduler;

import android.content.Context;

import com.sydato.persistence.BillingPing;
import com.sydato.rest.rest.RetrofitProvider;

import io.reactivex.schedulers.Schedulers;

public class BillingManager extends AbstractBillingManager{
    private final PingProvider pingProvider;
    private final BillingKeyProvider keyProvider;
    private final BillingApi api;
    private final BillingUserProvider userProvider;
    private final BillingTimestampProvider timestampProvider;
    private final Scheduler subscriptionScheduler;
    private final Scheduler observerScheduler;

    public BillingManager(Context context) {
        super(context);

        // Every collaborator is created once here, and the getters below return the same instances
        // unchanged.
        this.pingProvider = new DaoPingProvider(context);
        this.keyProvider = BillingSessionState.getInstance(context);
        this.api = RetrofitProvider.newBuilderApi(BillingApi.class);
        this.userProvider = new GlobalsUtilUserProvider();
        this.timestampProvider = new TrueTimeTimestampProvider();
        this.subscriptionScheduler = Schedulers.io();
        this.observerScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    @Override
    protected PingData buildPingData(BillingPing billingPing) {
        // Ping data is built from the stored ping together with the context kept by the base
        // class.
        return PingDataFactory.build(context, billingPing);
    }

    @Override
    protected RegisterPayload generateRegisterPayload() {
        // The registration payload is stamped by the same timestamp provider that sets ping start
        // times.
        return RegisterPayloadFactory.create(context, getTimestampProvider().getTime());
    }

    @Override
    public BillingApi getApi() {
        return api;
    }

    @Override
    public BillingKeyProvider getKeyProvider() {
        return keyProvider;
    }

    @Override
    public Scheduler getObserverScheduler() {
        return observerScheduler;
    }

    @Override
    public PingProvider getPingProvider() {
        return pingProvider;
    }

    @Override
    public Scheduler getSubscriptionScheduler() {
        return subscriptionScheduler;
    }

    @Override
    protected BillingTimestampProvider getTimestampProvider() {
        return timestampProvider;
    }

    @Override
    public BillingUserProvider getUserProvider() {
        return userProvider;
    }
}
