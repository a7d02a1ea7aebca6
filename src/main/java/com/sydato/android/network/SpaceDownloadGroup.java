/*
 * Downloads one space's icon images as a DownloadGroup. getTasks fetches the space by uid over
 * Retrofit, keeps it in the space field, and turns each icon image into a download task that
 * targets a local file. afterDownload then saves the space through SpacesManager and logs a
 * completed analytics event, while cleanUp logs an event marked not completed. Both events read
 * the space field that getTasks sets.
 */
package com.sydato.android.network;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.spaces.SpaceTrackerEventBuilder;
import com.sydato.models.Image;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.rxdownloader.DownloadGroup;
import com.sydato.rxdownloader.DownloadTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class SpaceDownloadGroup extends DownloadGroup {

    private String spaceUid;
    /**
     * Null until getTasks stores the fetched body here.
     */
    private Space space;
    private SpacesManager spacesManager;
    private SpacesApi api;

    public SpaceDownloadGroup(String spaceUid) {
        this.spacesManager = SpacesManager.get();
        this.api = RetrofitProvider.newBuilderApi(SpacesApi.class);

        this.spaceUid = spaceUid;
    }

    private void createDownloadEvent(boolean completed) {
        AnalyticsTrackerUtil.trackEvent(new SpaceTrackerEventBuilder(space, "SpaceDownload")
            .addProperty("did_complete", completed)
            .build());
    }

    /**
     * Makes one task per icon image, each writing the image URL to the file SpacesManager assigns
     * under the "image" kind; an empty icon list gives an empty task list.
     */
    private List<DownloadTask> generateSpaceTasks(Space space) {
        List<DownloadTask> tasks = new ArrayList<>();

        for (Image image: space.getIconImage()) {
            DownloadTask task = new DownloadTask(image.getUrl(),
                    spacesManager.getFileForImage(space, "image", image));
            tasks.add(task);
        }

        return tasks;
    }

    @Override
    public void afterDownload() throws IOException {
        spacesManager.add(space);
        createDownloadEvent(true);
    }

    @Override
    public void cleanUp() {
        createDownloadEvent(false);
    }

    @Override
    public List<DownloadTask> getTasks() throws IOException {
        // Retrofit's execute blocks the calling thread until the response arrives.
        Response<Space> response = api.getSpace(spaceUid).execute();
        // A non-successful response or an empty body stops task creation with an unchecked
        // exception, not an IOException.
        if (!response.isSuccessful() || response.body() == null) {
            throw new RuntimeException("Space fetch failed!");
        }

        space = response.body();
        // Stamps schema version 6 on the fetched space before afterDownload stores it.
        space.setSchemaVersion(6);

        return  generateSpaceTasks(space);
    }
}
