/*
 * Fetches one space's details over the REST API, turns its icon images into download tasks, then
 * stores the space locally and logs an analytics event. getTasks fills the shared space field that
 * afterDownload and cleanUp both read, so getTasks has to run first.
 */
package com.sydato.android.spaces;

import com.sydato.analytics.AnalyticsTrackerUtil;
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

  /**
   * Null until getTasks succeeds. afterDownload and the analytics event both read it.
   */
  private Space space;
  private SpacesManager spacesManager = SpacesManager.get();
  private String spaceUid;
  private SpacesApi api = RetrofitProvider.newBuilderApi(SpacesApi.class);

  public SpaceDownloadGroup(String spaceUid) {
    this.spaceUid = spaceUid;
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

    // Runs the call synchronously on the calling thread. A failed status or an empty body ends in
    // a RuntimeException, not an IOException.
    Response<Space> spaceResponse = api.getSpace(spaceUid).execute();

    if (spaceResponse.isSuccessful() && spaceResponse.body() != null) {
      space = spaceResponse.body();
      space.setSchemaVersion(6);
      return generateSpaceTasks(space);
    } else {
      throw new RuntimeException("Space fetch failed!");
    }
  }

  private void createDownloadEvent(boolean didComplete) {
    AnalyticsTrackerUtil.trackEvent(new SpaceTrackerEventBuilder(space, "SpaceDownload")
      .addProperty("did_complete", Boolean.valueOf(didComplete)).build());
  }

  /**
   * Makes one task per icon image, so an empty icon list gives no tasks.
   */
  private List<DownloadTask> generateSpaceTasks(Space space) {

    List<DownloadTask> tasks = new ArrayList<>();

    List<Image> iconImages = space.getIconImage();
    for (Image image : iconImages) {
      tasks.add(new DownloadTask(image.getUrl(), spacesManager.getFileForImage(space, "image", image)));
    }

    return tasks;
  }
}
