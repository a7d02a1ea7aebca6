package com.sydato.persistence.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.TodoItem;
import com.sydato.persistence.TodoList;
import com.sydato.persistence.TodoListDetails;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.sync.SystemTimestampProvider;

import java.net.URLEncoder;
import java.util.Collection;

import org.greenrobot.greendao.AbstractDao;

public class TodoUtil {

    public static final String TAG = "TodoUtil";

    /**
     * The list and its details both take the guide id as their id. Received 0 marks them as never
     * received from the server, and edited is the current time, so sync treats them as local
     * edits.
     */
    public static TodoList createTodoList(DaoSession session, int guideId, String title) {
        long currentTime = new SystemTimestampProvider().getTimestamp();

        TodoListDetails todoListDetails = new TodoListDetails();
        todoListDetails.setId(String.valueOf(guideId));
        todoListDetails.setTitle(title);
        todoListDetails.setEdited(currentTime);
        todoListDetails.setReceived(0l);

        // Details are stored before the list that refers to them. insertOrReplace overwrites any
        // existing row with this id.
        session.getTodoListDetailsDao().insertOrReplace(todoListDetails);

        TodoList todoList = new TodoList();
        todoList.setId(String.valueOf(guideId));
        todoList.setHidden(false);
        todoList.setEdited(currentTime);
        todoList.setReceived(0l);
        todoList.setTodoListDetails(todoListDetails);
        session.getTodoListDao().insertOrReplace(todoList);

        return todoList;
    }

    /**
     * Makes sure every guide in the current set has a to-do list, creating it only where no row
     * with the guide's id exists. Existing lists stay as they are.
     */
    public static void createTodoListIfNull(Context context, BaseSessionState sessionState) {
        GuidebookDatabase guidebookDatabase = new GuidebookDatabase(context);
        final DaoSession session = guidebookDatabase.newAppSession();
        AbstractDao<TodoList, String> todoListDao = session.getTodoListDao();

        Collection<Guide> guideSet = GuideSet.get();

        for (Guide guide : guideSet) {
            if (todoListDao.load(String.valueOf(guide.getGuideId())) == null) {
                createTodoList(session, guide.getGuideId(), guide.getName());
            }
        }
    }

    /**
     * Returns the highest rank among active items, or 0 if the list is empty or no item has a
     * rank. Ranks that are all negative also give 0.
     */
    public static int getMaxRank(TodoList todoList) {
        int maxRank = 0;
        int rank;

        for (TodoItem todoItem : todoList.getActiveTodoItemList()) {
            // An item with no rank object throws here and is skipped.
            try {
                rank = todoItem.getTodoItemRank().getRank();
                if (rank > maxRank) {
                    maxRank = rank;
                }
            } catch (NullPointerException e) {
                // Items without a rank are skipped
            }
        }
        return maxRank;
    }

    public static String getPoiUrl(int guideId, long poiId) {
        return getPoiUrl(String.valueOf(guideId), String.valueOf(poiId));
    }

    public static String getPoiUrl(String guideId, String poiId) {
        return String.format("guidebook://guide/%s/poi/?id=%s", URLEncoder.encode(guideId), URLEncoder.encode(poiId));
    }

    /**
     * Extract a specific field from a url string. Same as calling Uri.parse(url).getQueryParameter(key).
     *
     * @param url The url string to extract a field from
     * @param key The field to extract
     * @return The value of the specified field
     */
    public static String getValueFromUrl(String url, String key) {
        return Uri.parse(url).getQueryParameter(key);
    }

    /**
     * Utility function to extract ids from a POI url to help determine if that url points to a certain POI.
     *
     * Example:
     * matchPoiUrl("guidebook://guide/12345/poi/?id=1234567", "12345", "1234567") returns true
     * matchPoiUrl("guidebook://guide/12345/poi/?id=1234567", "123", "1234567") returns false
     * matchPoiUrl("guidebook://guide/12345/poi/?id=1234567", "12345", "0123456") returns false
     *
     * @param url The url which we want to compare
     * @param guideId The guide id that we want to reference
     * @param poiId The poi id we want to reference
     * @return true if the url contains that guide id and poi id, false otherwise
     */
    public static boolean matchPoiUrl(String url, String guideId, String poiId) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(guideId) || TextUtils.isEmpty(poiId)) {
            return false;
        }

        // The guide id is encoded the same way getPoiUrl encodes it, so URLs built there match.
        boolean matchesGuideId = url.contains(String.format("guidebook://guide/%s/poi/", URLEncoder.encode(guideId)));
        // The query value comes back decoded and is compared exactly, so "0123456" does not match
        // "123456".
        boolean matchesPoiId = poiId.equals(getValueFromUrl(url, "id"));

        return matchesGuideId && matchesPoiId;
    }
}
