/*
 * Decides whether a locally stored Space should be replaced by the copy the server returns, and if
 * so downloads that copy's icon images before swapping it in. checkForUpdate fetches the server
 * copy asynchronously, onSpaceResponse compares timestamps and schema versions, and updateSpace
 * stages the images and commits the new space through SpacesManager. Results go to
 * SpaceUpdateListener as either updated, with old and new copies, or not updated.
 */
package com.sydato.persistence.spaces.update

import com.sydato.common.presenter_utils.Logger
import com.sydato.persistence.Space
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rxdownloader.DownloadProgress
import com.sydato.rxdownloader.DownloadTask
import com.sydato.rxdownloader.RxDownloader
import com.sydato.util.DateUtil

import org.joda.time.DateTime

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Checks for space updates.
 */
class SpaceUpdater (
        private val spacesApi: SpacesApi,
        private val spaceUpdateListener: SpaceUpdateListener,
        private val logger: Logger) {

    private val tag = "SpaceUpdater"

    private fun onSpaceFailure(space: Space, call: Call<Space?>, t: Throwable?) {
        t?.printStackTrace()
        spaceUpdateListener.onSpaceNotUpdated(space)
    }

    private fun onSpaceResponse(space: Space, call: Call<Space?>, response: Response<Space?>?) {
        if (response != null && response.isSuccessful && response.body() != null) {
            // The server copy is stamped with the app's current schema version before it is
            // stored, so once committed it no longer triggers a schema-driven update.
            val updatedSpace: Space = (response.body() as Space).also { it.schemaVersion = Space.SPACES_SCHEMA_VERSION }
            // A local space with no lastUpdated counts as the epoch, DateTime(0L), so any later
            // server timestamp marks it as outdated.
            val currentTimeStamp = space.lastUpdated?.let { DateUtil.builderTimeStringToDateTime(it) } ?: DateTime(0L)
            val latestTimeStamp = DateUtil.builderTimeStringToDateTime(updatedSpace.lastUpdated)
            val currentSchemaVersion = space.schemaVersion

            // Skips only when both hold: the server copy is not newer and the stored schema is at
            // least the app's. Example: equal timestamps with stored schema 2 and app schema 3
            // fail the second test, so the space is updated for its schema.
            if (!latestTimeStamp.isAfter(currentTimeStamp) && currentSchemaVersion!! >= Space.SPACES_SCHEMA_VERSION) {
                logger.debug(tag, "Not updating space: " + space.name + " (" + space.uid + ").")
                logger.debug(tag, "Local copy is up to date or newer than server's.")
                logger.debug(tag, "Stored schema version: $currentSchemaVersion, app schema version: ${Space.SPACES_SCHEMA_VERSION}")
                spaceUpdateListener.onSpaceNotUpdated(space)
                return
            }
            if (latestTimeStamp.isAfter(currentTimeStamp)) {
                logger.debug(tag, "Updating space: " + space.name + " (" + space.uid + ") because server has newer copy.")
            }
            if (currentSchemaVersion!! < Space.SPACES_SCHEMA_VERSION) {
                logger.debug(tag, "Updating space: " + space.name + " (" + space.uid + ") because space schema has been updated.")
                logger.debug(tag, "Stored schema version: $currentSchemaVersion, app schema version: ${Space.SPACES_SCHEMA_VERSION}")
            }
            updateSpace(space, updatedSpace)
        }
    }

    private fun updateSpace(oldSpace: Space, newSpace: Space) {
        // Clears staging data left for the old space before new files are staged.
        SpacesManager.get().clearUpdateData(oldSpace)

        val downloadTasks = ArrayList<DownloadTask>()
        // One download task per icon image, each written to the staging file SpacesManager gives
        // for that image of the new space.
        newSpace.iconImage.forEach { image ->
            downloadTasks.add(DownloadTask(
                    image.url,
                    SpacesManager.get().getUpdateFileForImage(newSpace, "image", image)
            ))
        }

        val downloadTree = RxDownloader.getInstance().download()
                .addTasks(downloadTasks)
                .build()

        // An error ends the downloads: the second handler discards their partial files and reports
        // the space as not updated. The third runs only when every download ended without error.
        downloadTree
                .subscribe(
                        { progress: Any? -> },
                        {
                            SpacesManager.get().clearUpdateData(newSpace)
                            spaceUpdateListener.onSpaceNotUpdated(oldSpace)
                            logger.debug(tag, "Space: " + newSpace.name + " (" + newSpace.uid + ") failed to update, update data cleared.")
                        },
                        {
                            // Commits the new space, then tells the listener, passing both the old
                            // and the new copy.
                            SpacesManager.get().update(newSpace)
                            spaceUpdateListener.onSpaceUpdated(oldSpace, newSpace)
                            logger.debug(tag, "Space: " + newSpace.name + " (" + newSpace.uid + ") has been updated successfully.")
                        })
    }

    /**
     * Asks the server for the space by uid and returns at once; the result arrives through the
     * callback, which hands on the original local space for comparison.
     */
    fun checkForUpdate(space: Space) {
        spacesApi.getSpace(space.uid)
                .enqueue(object : Callback<Space?> {

                    override fun onFailure(call: Call<Space?>, t: Throwable?) {
                        onSpaceFailure(space, call, t)
                    }

                    override fun onResponse(call: Call<Space?>, response: Response<Space?>?) {
                        onSpaceResponse(space, call, response)
                    }
                })
    }
}
