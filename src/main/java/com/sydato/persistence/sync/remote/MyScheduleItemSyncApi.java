/*
 * Retrofit 1 interface for My Schedule rows. SyncApiNodeBuilder looks up these two methods by
 * reflection, so renaming them or changing since from long makes its build fail.
 */
package com.sydato.persistence.sync.remote;

import com.sydato.persistence.MyScheduleItem;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The server's copy of the user's My Schedule (see SyncApiNodeBuilder for the method contract).
 */
public interface MyScheduleItemSyncApi {
    @GET("/api/sync/my-schedule-items/")
    SyncPage<MyScheduleItem> getChanges(@Query("since") long since);

    @POST("/api/sync/my-schedule-items/")
    SyncPage<MyScheduleItem> putChanges(@Body List<MyScheduleItem> items);
}
