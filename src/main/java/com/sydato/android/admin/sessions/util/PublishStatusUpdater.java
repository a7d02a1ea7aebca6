/*
 * Fetches the current guide's publish status from the admin API and records whether the guide
 * counts as published. update cancels any request in flight, then enqueues a new one with this
 * object as its callback. A successful response sets the global flag and posts a
 * PublishStatusUpdate on the default EventBus. Failures and unsuccessful responses only clear the
 * pending call.
 */
package com.sydato.android.admin.sessions.util;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.sydato.android.admin.util.AdminApi;
import com.sydato.android.admin.util.PublishStatus;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublishStatusUpdater implements Callback<PublishStatus> {
    /**
     * The request still in flight, or null once it has finished or been cancelled.
     */
    private Call<PublishStatus> currentCall;
    private Context context;

    private AdminApi api = RetrofitProvider.newBuilderApi(AdminApi.class);

    public PublishStatusUpdater(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<PublishStatus> call, Response<PublishStatus> response) {
        currentCall = null;
        if (response.isSuccessful()) {
            // Published, queued for publishing and pending approval all count as published; any
            // other status sets the flag to false.
            GlobalsUtil.setGuideIsPublished(response.body().getStatus() == com.sydato.android.admin.util.PublishStatus.PUBLISHED
                    || response.body().getStatus() == com.sydato.android.admin.util.PublishStatus.IN_PUBLISHING_QUEUE
                    || response.body().getStatus() == com.sydato.android.admin.util.PublishStatus.PENDING_APPROVAL);

            // Posted only on success; an unsuccessful HTTP status leaves the flag untouched and
            // sends no event.
            EventBus.getDefault().post(new PublishStatusUpdate());
        }
    }

    @Override
    public void onFailure(Call<PublishStatus> call, Throwable t) {
        currentCall = null;
        t.printStackTrace();
    }

    public void update() {
        // Cancelling first keeps at most one request pending, so a slow earlier reply cannot
        // overwrite a newer result.
        cancelPending();

        currentCall = api.getPublishStatus((int) GlobalsUtil.GUIDE_ID);
        currentCall.enqueue(this);
    }

    /**
     * Carries no data and only signals that the stored flag has just been written.
     */
    public class PublishStatusUpdate {
    }

    public void cancelPending() {
        if (currentCall != null) {
            currentCall.cancel();
        }

        currentCall = null;
    }
}
