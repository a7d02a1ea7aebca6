/*
 * Copies the given tasks at construction and returns a fresh copy on each request, so later
 * changes to either list do not reach the group.
 */
package com.sydato.rxdownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The default group for tasks added to a download on their own.
 */
public class WrappingDownloadGroup extends DownloadGroup {
    private final List<DownloadTask> tasks;

    public WrappingDownloadGroup(DownloadTask task) {
        this(Collections.singletonList(task));
    }

    public WrappingDownloadGroup(List<DownloadTask> tasks) {
        this.tasks = new ArrayList<>(tasks);
    }

    @Override
    public List<DownloadTask> getTasks() {
        return new ArrayList<>(tasks);
    }
}
