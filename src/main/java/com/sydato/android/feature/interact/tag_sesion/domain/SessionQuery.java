/*
 * Builds SQL condition text that filters sessions, with rows aliased T, by track id, by a
 * case-insensitive name match, or by end time. It also holds limit and offset settings.
 * getFullQuery takes the track clause from getQuery and adds the search clause, or the
 * current-events clause when the search text is empty. The static helpers load a guide's
 * non-hidden MyScheduleItem rows through greenDAO and turn their ids into a parenthesised SQL
 * list. initialize sets the filter fields from the constructor, and only the setters change limit
 * and offset afterwards.
 */
package com.sydato.android.feature.interact.tag_sesion.domain;

import android.text.TextUtils;

import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Arrays;
import java.util.List;

public class SessionQuery {

    private int guideId;
    private boolean onlyShowCurrentEvents;
    private String searchText;
    private long[] trackIds;
    /**
     * -1 means unset. hasLimit and hasOffset treat any value of zero or below as absent.
     */
    private int limit = -1;
    private int offset = -1;

    public SessionQuery(int guideId, String searchText) {
        // The cast passes a null array rather than an empty one, so trackIds is null and no track
        // clause is built. onlyShowCurrentEvents is false, so with empty search text getFullQuery
        // returns an empty string.
        initialize(guideId, false, searchText, (long[])null);
    }

    /**
     * Appends the track where string if any tracks are set.
     */
    private void appendBaseAndTrackWhere(StringBuilder qb) {
        // track where string
        if (this.trackIds != null && this.trackIds.length > 0) {
            if (this.trackIds.length > 0) {
                appendTrackString(qb);
            }
        }
    }

    private void appendMyScheduleWhere(StringBuilder qb, MyScheduleItemDao myScheduleItemDao) {
        // Starts with " and ", so this text is meant to follow an existing condition.
        qb.append(" and T.id in ");
        qb.append(getMyScheduleItemIdSqlArray(myScheduleItemDao, guideId));
    }

    /**
     * Filter for current events
     */
    private void appendOnlyCurrentEvents(StringBuilder qb) {
        if (onlyShowCurrentEvents) {
            // Compares the stored end time with the current local time using SQLite datetime().
            qb.append("datetime(T.endTime) >= datetime(current_timestamp, 'localtime')");
        }
    }

    /**
     * Filter for names that match the search text.
     */
    private void appendSearchQuery(StringBuilder qb) {
        if (!TextUtils.isEmpty(searchText)) {
            // A single quote becomes '.', so the text cannot end the SQL literal but still matches
            // any character there. For example, O'Brien gives '(?i).*O.Brien.*'.
            // Regex metacharacters are preceded by a backslash so that they match literally.
            final String column = String.format("'(?i).*%s.*'",
                    searchText.replaceAll("[\\\\^$.|?*+()\\[\\]{}]", "\\\\$0").replaceAll("'", "."));

            final String regexpStr = "T.name";
            // With search text a+b the result is T.name REGEXP '(?i).*a\+b.*'.
            qb.append(String.format("%1$s REGEXP %2$s", regexpStr, column));
        }
    }

    private void appendTrackString(StringBuilder qb) {
        qb.append("T.id in (");
        // A comma is added after every id except the last, so trackIds {3, 7} gives T.id in (3,7).
        for (int i = 0; i < this.trackIds.length; i++) {
            qb.append(this.trackIds[i]);
            if (i < this.trackIds.length - 1) {
                qb.append(",");
            }
        }
        qb.append(")");
    }

    public static String getMyScheduleItemIdSqlArray(MyScheduleItemDao myScheduleItemDao, int guideId) {
        List<MyScheduleItem> scheduleItems = getMyScheduleItems(myScheduleItemDao, guideId);
        long ids[] = new long[scheduleItems.size()];
        for(int i = 0; i < scheduleItems.size(); i++) {
            ids[i] = scheduleItems.get(i).getId();
        }
        // With items whose ids are 4 and 9, Arrays.toString gives [4, 9] and the replacements
        // below give (4, 9). With no items the result is ().
        String arrayStr = Arrays.toString(ids);
        arrayStr = arrayStr.replace('[', '(');
        arrayStr = arrayStr.replace(']', ')');
        return arrayStr;
    }

    public static List<MyScheduleItem> getMyScheduleItems(MyScheduleItemDao myScheduleItemDao, int guideId){
        QueryBuilder qb = myScheduleItemDao.queryBuilder();
        // Returns only this guide's items whose Hidden flag is false.
        return qb
                .where(qb.and(MyScheduleItemDao.Properties.GuideId.eq(guideId),
                        MyScheduleItemDao.Properties.Hidden.eq(Boolean.FALSE)))
                .list();
    }

    private String getMyScheduleQuery(MyScheduleItemDao myScheduleItemDao) {
        StringBuilder qb = new StringBuilder();
        appendMyScheduleWhere(qb, myScheduleItemDao);
        return qb.toString();
    }

    private String getQuery() {
        StringBuilder qb = new StringBuilder();
        appendBaseAndTrackWhere(qb);
        return qb.toString();
    }

    private void initialize(int guideId, final boolean onlyShowCurrentEvents, final String query, final long... trackIds) {
        this.guideId = guideId;
        this.onlyShowCurrentEvents = onlyShowCurrentEvents;
        this.searchText = query;
        this.trackIds = trackIds;
    }

    /**
     * Returns the track where clause followed by either the search filter or,
     * when no search text is set, the current event filter.
     */
    public String getFullQuery() {
        StringBuilder qb = new StringBuilder();
        qb.append(getQuery());

        // A non-empty search takes the place of the current-events filter, so the two never appear
        // together.
        if (!TextUtils.isEmpty(searchText)) {
            appendSearchQuery(qb);
        } else {
            // filter results ONLY IF search doesn't exist
            appendOnlyCurrentEvents(qb);
        }

        return qb.toString();
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public boolean hasLimit() {
        // Because only positive values count, both the default -1 and 0 mean no limit.
        return limit > 0;
    }

    public boolean hasOffset() {
        // Treats the default -1 and 0 alike: no offset is applied.
        return offset > 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
