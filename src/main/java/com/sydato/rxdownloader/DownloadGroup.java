/*
 * Counts finished tasks and fires the group hooks at the right moments. setTasksInternal must come
 * before the per-item callbacks, since it sets the list and resets the count. The counting and
 * cleanup methods are synchronized, so tasks that finish on different threads cannot lose a count.
 */
package com.sydato.rxdownloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A set of tasks that succeed or fail together. afterDownload runs once every task of the group
 * has its file; cleanUp runs once if the download fails or is cancelled.
 */
public abstract class DownloadGroup {
    private List<DownloadTask> tasksInternal = new ArrayList<>();
    private int downloadedCount;
    private boolean cleanedUp;

    /**
     * Resolves the group's tasks; called off the main thread when the download starts.
     */
    public abstract List<DownloadTask> getTasks() throws IOException;

    public void afterDownload() throws IOException {
    }

    public void cleanUp() {
    }

    /**
     * A group without tasks has nothing to wait for, so it is finished as soon as it is resolved.
     */
    /* package */ synchronized void setTasksInternal(List<DownloadTask> tasks) throws IOException {
        this.tasksInternal = tasks;
        // Resetting the count means completions counted before a new task list was set no longer
        // apply.
        this.downloadedCount = 0;
        if (tasks.isEmpty()) {
            afterDownload();
        }
    }

    /* package */ synchronized List<DownloadTask> getTasksInternal() {
        return tasksInternal;
    }

    /* package */ void onItemBeforeDownload(DownloadTask task) throws IOException {
        task.beforeDownload();
    }

    /* package */ synchronized void onItemDownloaded(DownloadTask task) throws IOException {
        task.afterDownload();
        downloadedCount++;
        // Exact equality fires afterDownload once: with three tasks, only the third completion
        // runs it.
        if (downloadedCount == tasksInternal.size()) {
            afterDownload();
        }
    }

    /* package */ synchronized void onItemCleanUp(DownloadTask task) {
        task.cleanUp();
        // The flag runs the group's cleanUp only once however many tasks fail, while each task's
        // own cleanUp runs every time.
        if (!cleanedUp) {
            cleanedUp = true;
            cleanUp();
        }
    }
}
