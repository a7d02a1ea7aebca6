/*
 * Holds filter settings for a guide's sessions and renders them as raw SQL where-clause fragments
 * for greenDAO queries. getFullQuery joins a track-id filter with either the search-text regex or,
 * when there is no search text, the current-events time filter. getFullMyScheduleQuery instead
 * yields an id filter built from the guide's visible MyScheduleItem rows. Limit and offset are
 * plain fields that callers read through hasLimit, hasOffset and the getters. Every fragment
 * refers to columns through the alias T.
 */
package com.sydato.android.feed;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import android.text.TextUtils;

import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class SessionQuery {
    private long[] trackIds;
    private String searchText;
    private int guideId;
    private boolean onlyShowCurrentEvents;
    /**
     * -1 marks an unset value. hasLimit and hasOffset treat any value at or below zero as unset.
     */
    private int limit = -1;
    private int offset = -1;

    public SessionQuery(int guideId) {
        // With three arguments the null goes to searchText and trackIds becomes an empty array, so
        // no track filter is added.
        this.initialize(guideId, false, null);
    }

    public SessionQuery(int guideId, String searchText) {
        // A lone null passed as the varargs argument makes trackIds null itself, not an array
        // holding null.
        this.initialize(guideId, false, searchText, null);
    }

    public SessionQuery(int guideId, boolean onlyShowCurrentEvents, long... trackIds) {
        this.initialize(guideId, onlyShowCurrentEvents, null, trackIds);
    }

    private void initialize(int guideId, boolean onlyShowCurrentEvents, String searchText, long... trackIds) {
        this.guideId = guideId;
        this.onlyShowCurrentEvents = onlyShowCurrentEvents;
        this.searchText = searchText;
        this.trackIds = trackIds;
    }

    private void appendBaseAndTrackWhere(StringBuilder sb) {
        // Both a null and an empty track array add nothing to the query.
        if (trackIds != null && trackIds.length > 0) {
            if (trackIds.length > 0) {
                appendTrackString(sb);
            }
        }
    }

    private void appendMyScheduleWhere(StringBuilder sb, MyScheduleItemDao dao) {
        sb.append(" and T.id in ");
        sb.append(getMyScheduleItemIdSqlArray(dao, guideId));
    }

    /**
     * Example: items with ids 4 and 9 give "[4, 9]" from Arrays.toString, which becomes "(4, 9)".
     * With no items the result is "()".
     */
    public static String getMyScheduleItemIdSqlArray(MyScheduleItemDao dao, int guideId) {
        List<MyScheduleItem> myScheduleItems = getMyScheduleItems(dao, guideId);

        long[] myScheduleItemIds = new long[myScheduleItems.size()];
        for (int i=0; i < myScheduleItems.size(); i++) {
            myScheduleItemIds[i] = myScheduleItems.get(i).getId();
        }

        return Arrays.toString(myScheduleItemIds).replace('[','(').replace(']',')');
    }

    /**
     * Returns only rows for this guide whose Hidden flag is false, with both conditions joined by
     * and.
     */
    public static List<MyScheduleItem> getMyScheduleItems(MyScheduleItemDao dao, int guideId) {
        QueryBuilder<MyScheduleItem> queryBuilder = dao.queryBuilder();
        WhereCondition whereClause = queryBuilder.and(
                MyScheduleItemDao.Properties.GuideId.eq(guideId),
                MyScheduleItemDao.Properties.Hidden.eq(false)
        );
        return queryBuilder.where(whereClause).list();
    }

    private void appendSearchQuery(StringBuilder sb) {
        if (!TextUtils.isEmpty(searchText)){
            // Example: searchText Bob's becomes \QBob\E.\Qs\E after quoting and replacement, which
            // gives T.name REGEXP '(?i).*\QBob\E.\Qs\E.*'.
            String toFormat = "'(?i).*%s.*'";
            // The text is matched literally, except that each single quote becomes an unquoted '.',
            // which matches any one character. The match is case-insensitive, anywhere in the name.
            sb.append(String.format("T.name REGEXP %1$s", String.format(toFormat, Pattern.quote(searchText).replace("'", "\\E.\\Q"))));
        }
    }

    private void appendOnlyCurrentEvents(StringBuilder sb) {
        if(this.onlyShowCurrentEvents) {
            // Compares the end time with the current local time as SQLite computes it, so events
            // that are still running or have not yet started are kept.
            sb.append("datetime(T.endTime) >= datetime(current_timestamp, 'localtime')");
        }
    }

    private void appendTrackString(StringBuilder sb) {
        // Example: trackIds {3, 7} produce "T.id in (3,7)".
        sb.append("T.id in (");
        for (int i = 0; i < trackIds.length; i++) {
            sb.append(trackIds[i]);
            if (i < trackIds.length - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
    }

    private String getQuery() {
        StringBuilder sb = new StringBuilder();
        appendBaseAndTrackWhere(sb);
        return sb.toString();
    }

    private String getMyScheduleQuery(MyScheduleItemDao dao) {
        StringBuilder sb = new StringBuilder();
        appendMyScheduleWhere(sb, dao);
        return sb.toString();
    }

    public String getFullMyScheduleQuery(MyScheduleItemDao dao) {
        return "" + this.getMyScheduleQuery(dao);
    }

    public String getFullQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append(getQuery());
        // When search text is present, the current-events filter is skipped even if
        // onlyShowCurrentEvents is true.
        if (!TextUtils.isEmpty(searchText)) {
            appendSearchQuery(sb);
        } else {
            // " and " is added only when a track filter already exists and the time filter will
            // follow. For example, trackIds {3} with onlyShowCurrentEvents gives "T.id in (3) and
            // datetime(T.endTime) >= ...".
            if (sb.length() > 0 && onlyShowCurrentEvents) {
                sb.append(" and ");
            }
            appendOnlyCurrentEvents(sb);
        }
        return sb.toString();
    }

    public int getLimit() {
        return limit;
    }

    public int getOffset() {
        return offset;
    }

    public boolean hasLimit() {
        return limit > 0;
    }

    public boolean hasOffset() {
        return offset > 0;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    private void appendLimitAndOffset(StringBuilder sb) {
        // The clause is written only when both values differ from -1. For example, limit 20 and
        // offset 0 give " LIMIT 20 OFFSET 0".
        if (limit != -1 && offset != -1) {
            sb.append(String.format(" LIMIT %s OFFSET %s", limit, offset));
        }
    }
}
