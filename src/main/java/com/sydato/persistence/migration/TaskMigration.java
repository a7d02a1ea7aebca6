/*
 * Turns one old to-do task into the rows of the synced to-do schema. The constructor draws one
 * timestamp and one new item id, so every row built by one TaskMigration shares them. The list id
 * is the guide id as text, so all tasks of a guide map to the same list, and each migration
 * rebuilds that list and its details. The item, content and rank rows are joined only by the
 * shared item id.
 */
package com.sydato.persistence.migration;

import com.sydato.persistence.Task;
import com.sydato.persistence.TodoItem;
import com.sydato.persistence.TodoItemContent;
import com.sydato.persistence.TodoItemRank;
import com.sydato.persistence.TodoList;
import com.sydato.persistence.TodoListDetails;
import com.sydato.persistence.util.TodoUtil;
import com.sydato.sync.syncables.TimestampProvider;

/**
 * Turns one to-do task of the old tasks table into the rows of the synced to-do schema: the
 * guide's list and its details, and an item with its content and rank.
 */
public class TaskMigration {
    /**
     * Old task status value that means done; any other value, or none, migrates as not completed.
     */
    private static final int STATUS_COMPLETED = 1;
    private static final String ATTACHMENT_POI = "poi";

    private final Task task;
    private final GuideProvider guideProvider;
    private final long timestamp;
    private final String itemId;
    private final int rank;
    private final long version;

    public TaskMigration(Task task, GuideProvider guideProvider, TimestampProvider timestampProvider,
                         GUIDGenerator guidGenerator, int rank, long version) {
        this.task = task;
        this.guideProvider = guideProvider;
        // Read once here so every row from this migration has the same time, whichever to* method
        // is called and in what order.
        this.timestamp = timestampProvider.getTimestamp();
        // Drawn once so item, content and rank point at the same item; a new TaskMigration for the
        // same task would get a new id.
        this.itemId = guidGenerator.getRandom();
        this.rank = rank;
        this.version = version;
    }

    private String listId() {
        // Guide 42 gives list id "42"; two tasks of that guide build equal list and details rows.
        return String.valueOf(guideProvider.getGuideId());
    }

    public TodoList toTodoList() {
        return new TodoList(listId(), false, timestamp, version);
    }

    public TodoListDetails toTodoListDetails() {
        return new TodoListDetails(listId(), null, timestamp, version);
    }

    public TodoItem toTodoItem() {
        return new TodoItem(itemId, listId(), false, timestamp, version);
    }

    /** A task attached to a point of interest keeps the link to it. */
    public TodoItemContent toTodoItemContent() {
        String attachmentUrl = null;
        String attachmentName = null;
        // Only a "poi" attachment, in any letter case, with an id keeps a link; other attachment
        // types migrate without one.
        if (ATTACHMENT_POI.equalsIgnoreCase(task.getAttachType()) && task.getAttachIdString() != null) {
            attachmentUrl = TodoUtil.getPoiUrl(listId(), task.getAttachIdString());
            attachmentName = task.getAttachText();
        }
        // The null check comes first because the status is a boxed value that may be absent; an
        // absent status counts as not completed.
        boolean completed = task.getStatus() != null && task.getStatus() == STATUS_COMPLETED;
        return new TodoItemContent(itemId, task.getName(), completed, attachmentName, attachmentUrl, timestamp, version);
    }

    public TodoItemRank toTodoItemRank() {
        return new TodoItemRank(itemId, rank, timestamp, version);
    }
}
